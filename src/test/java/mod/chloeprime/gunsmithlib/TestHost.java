/*
 * Runs Example.start once at class load, then on each call readies the client: a new level, the
 * GUI shown, the given stack in hand and the drawn record cleared.
 */
package mod.chloeprime.gunsmithlib;

import example.*;

import host.*;

import net.minecraft.client.*;
import net.minecraft.world.item.*;

public final class TestHost {
    public static final Loader LOADER;

    static {
        try {
            LOADER = Example.start(null);
        } catch (Exception e) {
            // Static initializers cannot throw checked exceptions, so a failed start surfaces as a
            // class-initialization error.
            throw new ExceptionInInitializerError(e);
        }
    }

    public static Minecraft client(ItemStack held) {
        var minecraft = Minecraft.getInstance();
        minecraft.joinNewLevel();
        minecraft.options.hideGui = false;
        minecraft.player.setItemInHand(held);
        minecraft.renderBuffers().bufferSource().drawn.clear();
        return minecraft;
    }

    private TestHost() {}
}
