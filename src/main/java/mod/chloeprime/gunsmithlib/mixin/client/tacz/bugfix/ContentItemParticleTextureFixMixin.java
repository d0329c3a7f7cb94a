/*
 * Wraps item model override resolution. When the particle lookup maps a stack to a different
 * stack, the returned model takes its particle icon from that other stack's resolved model. Every
 * other call goes through a dynamic proxy to the model the original resolution produced. Stacks
 * that map to themselves get the original result back unchanged.
 */
package mod.chloeprime.gunsmithlib.mixin.client.tacz.bugfix;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import java.lang.reflect.Proxy;

import mod.chloeprime.gunsmithlib.client.bugfix.tacz.ContentItemParticleTextureFixSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.model.data.ModelData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(ItemOverrides.class)
public abstract class ContentItemParticleTextureFixMixin {
    /**
     * Matched by name only, so every overload of getParticleIcon is answered with the particle
     * model's icon for empty model data, whatever arguments were passed.
     */
    @Unique
    private static final String gunsmithlib$M_GET_PARTICLE_ICON = "getParticleIcon";

    @WrapMethod(method = "resolve")
    private BakedModel dontUseBlackPurpleBlockForTaCZContentItems(
            BakedModel model, ItemStack itemStack, ClientLevel level, LivingEntity entity, int seed, Operation<BakedModel> original) {
        final var originalResolvedModel = original.call(model, itemStack, level, entity, seed);

        // particleStack が元のスタックと同じ場合は TaCZ の Content Item ではないため、素直に返す
        final var particleStack = ContentItemParticleTextureFixSystem.getParticleStack(itemStack);
        // This is a reference comparison: the lookup must return the very same stack object to
        // mean there is no substitute.
        if (particleStack == itemStack) {
            return originalResolvedModel;
        }
        // 代わりにアイテムを表示しているときのアイテムからパーティクルを選択するようにする
        final var particleItemModel = Minecraft.getInstance().getItemRenderer().getModel(particleStack, level, entity, seed);
        final var resolvedParticleModel = particleItemModel.getOverrides().resolve(particleItemModel, particleStack, level, entity, seed);

        // The proxy implements BakedModel alone, so checks for the original model's concrete class
        // or its other interfaces fail on it.
        return (BakedModel) Proxy.newProxyInstance(
                getClass().getClassLoader(),
                new Class<?>[]{BakedModel.class},
                (instance, method, args) -> {
                    if (gunsmithlib$M_GET_PARTICLE_ICON.equals(method.getName())) {
                        // 代わりにアイテムを表示しているときのアイテムからパーティクルを選択する
                        return resolvedParticleModel.getParticleIcon(ModelData.EMPTY);
                    }
                    return method.invoke(originalResolvedModel, args);
                }
        );
    }
}
