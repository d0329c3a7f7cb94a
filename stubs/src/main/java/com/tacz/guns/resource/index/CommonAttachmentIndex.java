// Stand-in for TaCZ.
package com.tacz.guns.resource.index;

public class CommonAttachmentIndex {
}
