// Stand-in for TaCZ.
package com.tacz.guns.client.resource;

import org.luaj.vm2.*;

public class GunDisplayInstance {
	private final LuaTable stateMachineScript;
	public GunDisplayInstance(LuaTable stateMachineScript) { this.stateMachineScript = stateMachineScript; }
	public LuaTable getStateMachineScript() { return stateMachineScript; }
}
