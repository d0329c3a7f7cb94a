/*
 * Holds the log marker for client gun-script messages.
 */
package mod.chloeprime.gunsmithlib.client.impl.scripting_v2;

import org.slf4j.Marker;
import org.slf4j.MarkerFactory;

public final class ClientGunScripting {
    public static final Marker MARKER = MarkerFactory.getMarker("ClientGunScripting");

    private ClientGunScripting() {}
}
