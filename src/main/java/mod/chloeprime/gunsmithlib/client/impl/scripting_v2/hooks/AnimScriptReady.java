package mod.chloeprime.gunsmithlib.client.impl.scripting_v2.hooks;

import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.client.animation.statemachine.GunAnimationStateContext;

import java.util.Optional;

import net.minecraft.world.item.ItemStack;

import org.luaj.vm2.LuaTable;

/**
 * A gun stack's display script with the animation state machine's context, ready to be called.
 */
public record AnimScriptReady(ItemStack stack, LuaTable script, GunAnimationStateContext context) {
    /**
     * Empty for a stack with no gun, no display or no script.
     */
    public static Optional<AnimScriptReady> of(ItemStack stack) {
        return TimelessAPI.getGunDisplay(stack)
                .flatMap(display -> Optional.ofNullable(display.getStateMachineScript()))
                .map(script -> new AnimScriptReady(stack, script, new GunAnimationStateContext()));
    }

    /**
     * Runs the code with the context set up for this stack, as TaCZ does before it calls the
     * script.
     */
    public void runWithContext(Runnable code) {
        context.setCurrentGunItem(stack);
        code.run();
    }
}
