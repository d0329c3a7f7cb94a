/*
 * Entry point of the mod. The constructor registers two blocks, their two block items and the
 * bullet-speed attribute through deferred registers on the mod bus. It also adds the attribute to
 * players, hooks client setup and registers the client config. Holders resolve only after those
 * registers fire, and each item's supplier receives its block's holder rather than a resolved
 * block. Client setup starts the screen-shake system and adds the charge-progress placeholder to
 * TaCZ's text-show.
 */
package mod.chloeprime.gunsmithlib;

import com.tacz.guns.client.resource.papi.PapiManager;

import mod.chloeprime.gunsmithlib.api.common.GunAttributes;
import mod.chloeprime.gunsmithlib.client.GunsmithClientConfig;
import mod.chloeprime.gunsmithlib.client.gunpack_extension.screen_shake.ScreenShakeSystemClient;
import mod.chloeprime.gunsmithlib.client.papi.ChargeProgressPapi;
import mod.chloeprime.gunsmithlib.common.item.ParticleTextureBlockItem;

import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(GunsmithLib.MOD_ID)
public class GunsmithLib {
    public static final String MOD_ID = "gunsmithlib";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * NeoForge supplies the mod bus and the container. A deferred register must be registered on
     * the mod bus, or none of its entries reach the game registries.
     */
    public GunsmithLib(IEventBus modBus, ModContainer container) {
        Blocks.REGISTRY.register(modBus);
        Items.REGISTRY.register(modBus);
        GunAttributes.REGISTRY.register(modBus);
        // Players need BULLET_SPEED added through this event before getAttributeValue can read it.
        // The tests then see its default of 5.
        modBus.addListener(GunsmithLib::addAttributes);
        modBus.addListener(GunsmithLib::onClientSetup);
        container.registerConfig(ModConfig.Type.CLIENT, GunsmithClientConfig.SPEC);
    }

    /**
     * For example, loc("icon") gives gunsmithlib:icon.
     */
    public static ResourceLocation loc(String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }

    private static void addAttributes(EntityAttributeModificationEvent event) {
        event.add(EntityType.PLAYER, GunAttributes.BULLET_SPEED);
    }

    private static void onClientSetup(FMLClientSetupEvent event) {
        ScreenShakeSystemClient.init();
        // The test expects the placeholder list to read exactly [%gunsmithlib:charge_progress%]
        // after this.
        PapiManager.addPapi(ChargeProgressPapi.NAME, ChargeProgressPapi.INSTANCE);
    }

    public static final class Blocks {
        /**
         * Private; other code reaches the entries through the public holders below.
         */
        private static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(BuiltInRegistries.BLOCK, MOD_ID);

        public static final DeferredHolder<Block, Block> GUN_STEEL_BLOCK = REGISTRY.register("gun_steel_block",
                () -> new Block(BlockBehaviour.Properties.of()));
        /**
         * Only the giga ammo block has a facing property; the gun steel block is a plain block.
         */
        public static final DeferredHolder<Block, Block> GIGA_AMMO_BLOCK = REGISTRY.register("giga_ammo_block",
                () -> new FacingBlock(BlockBehaviour.Properties.of()));

        private Blocks() {}
    }

    public static final class Items {
        private static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(BuiltInRegistries.ITEM, MOD_ID);

        /**
         * Items share ids with their blocks. The test shows the gun steel block's asItem()
         * returning this item.
         */
        public static final DeferredHolder<Item, Item> GUN_STEEL_BLOCK = REGISTRY.register("gun_steel_block",
                () -> new ParticleTextureBlockItem(Blocks.GUN_STEEL_BLOCK, new Item.Properties()));
        public static final DeferredHolder<Item, Item> GIGA_AMMO_BLOCK = REGISTRY.register("giga_ammo_block",
                () -> new ParticleTextureBlockItem(Blocks.GIGA_AMMO_BLOCK, new Item.Properties()));

        private Items() {}
    }

    /**
     * A block that faces the player who placed it, as its directional blockstate expects.
     */
    private static class FacingBlock extends Block {
        FacingBlock(Properties properties) {
            super(properties);
            // stateDefinition is built during super(), so the default state can only be set after
            // that call. NORTH is the default facing.
            registerDefaultState(stateDefinition.any().setValue(BlockStateProperties.FACING, Direction.NORTH));
        }

        @Override
        protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
            // FACING has six values, which is why the data run writes six blockstate variants for
            // this block.
            builder.add(BlockStateProperties.FACING);
        }

        @Override
        public BlockState getStateForPlacement(BlockPlaceContext context) {
            // The block faces away from where the placer looks. Looking up (pitch -90) gives UP,
            // so the block faces DOWN, as the test asserts.
            return defaultBlockState().setValue(BlockStateProperties.FACING, context.getNearestLookingDirection().getOpposite());
        }
    }
}
