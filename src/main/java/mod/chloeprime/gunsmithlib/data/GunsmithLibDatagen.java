/*
 * Registers this mod's data generators when the data-gathering event fires: block tags, item tags,
 * loot tables and recipes for the server side, and blockstates with models for the client side.
 * The block tag provider is created before the item tag provider because the item one reads block
 * tag contents through it. Each provider is passed true, so whether it runs is decided only by the
 * surrounding include checks.
 */
package mod.chloeprime.gunsmithlib.data;

import mod.chloeprime.gunsmithlib.data.client.GunsmithLibBlockStateProvider;
import mod.chloeprime.gunsmithlib.data.common.GunsmithLibBlockTagProvider;
import mod.chloeprime.gunsmithlib.data.common.GunsmithLibItemTagProvider;
import mod.chloeprime.gunsmithlib.data.common.GunsmithLibLootProvider;
import mod.chloeprime.gunsmithlib.data.common.GunsmithLibRecipeProvider;

import net.minecraft.data.DataGenerator;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.data.event.GatherDataEvent;

/**
 * Listens on the mod event bus and is only registered in the client distribution.
 */
@EventBusSubscriber(value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class GunsmithLibDatagen {
    @SubscribeEvent
    public static void onGatherData(GatherDataEvent event) {
        final DataGenerator generator = event.getGenerator();
        if (event.includeServer()) {
            var bp = new GunsmithLibBlockTagProvider(
                    generator.getPackOutput(),
                    event.getLookupProvider(),
                    event.getExistingFileHelper()
            );
            generator.addProvider(true, bp);
            // bp.contentsGetter() hands over the block tags built above, which the item tag
            // provider copies from.
            generator.addProvider(true, new GunsmithLibItemTagProvider(
                    generator.getPackOutput(),
                    event.getLookupProvider(),
                    bp.contentsGetter(),
                    event.getExistingFileHelper()
            ));
            generator.addProvider(true, new GunsmithLibLootProvider(
                    generator.getPackOutput(),
                    event.getLookupProvider()
            ));
            generator.addProvider(true, new GunsmithLibRecipeProvider(
                    generator.getPackOutput(),event.getLookupProvider()
            ));
        }
        if (event.includeClient()) {
            generator.addProvider(true, new GunsmithLibBlockStateProvider(
                    generator.getPackOutput(),
                    event.getExistingFileHelper()
            ));
        }
    }
}
