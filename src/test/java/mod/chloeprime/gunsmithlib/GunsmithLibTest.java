/*
 * JUnit tests covering registrations, mixin accessors, the tooltip hint, particle sprites, the
 * charge placeholder, the data run, screen shake, HUD hooks, the script drawing API, the in-world
 * GUI and the rangefinder. They use Example's and TestHost's static helpers. Most start with
 * client(stack), which yields the Minecraft instance whose player holds that stack. Tests then
 * change the shared Minecraft state and static config values, so each test sets what it reads.
 * Drawing tests clear the buffer source's drawn list, run the code, end the batch and compare
 * entries as strings.
 */
package mod.chloeprime.gunsmithlib;

import static example.Example.*;
import static mod.chloeprime.gunsmithlib.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.*;
import com.tacz.guns.client.resource.papi.*;
import com.tacz.guns.client.resource.pojo.display.gun.*;
import com.tacz.guns.init.*;

import java.awt.Color;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;

import mod.chloeprime.gunsmithlib.api.common.*;
import mod.chloeprime.gunsmithlib.client.*;
import mod.chloeprime.gunsmithlib.client.gunpack_extension.screen_shake.*;
import mod.chloeprime.gunsmithlib.client.impl.scripting_v2.content.*;
import mod.chloeprime.gunsmithlib.common.gunpack_extension.gun.screen_shake.*;
import mod.chloeprime.gunsmithlib.common.item.*;
import mod.chloeprime.gunsmithlib.mixin.client.minecraft.*;
import mod.chloeprime.gunsmithlib.mixin.common.minecraft.mc1211.*;
import mod.chloeprime.gunsmithlib.mixin.common.tacz.interactkey.*;

import net.minecraft.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.player.*;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.data.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.*;
import net.neoforged.fml.config.*;
import net.neoforged.neoforge.common.data.*;
import net.neoforged.neoforge.data.event.*;

import org.joml.Vector2f;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.*;

import rbasamoyai.ritchiesprojectilelib.effects.screen_shake.*;

class GunsmithLibTest {
    @Test
    void theLoaderStartsTheModWithEverythingRegistered() {
        var player = client(ItemStack.EMPTY).player;
        var giga = BuiltInRegistries.BLOCK.get(GunsmithLib.loc("giga_ammo_block"));
        assertSame(GunsmithLib.Blocks.GIGA_AMMO_BLOCK.get(), giga);
        // Pitch -90 looks straight up, so FacingBlock places the block facing DOWN.
        player.setRot(0, -90);
        assertEquals(Direction.DOWN, giga.getStateForPlacement(new BlockPlaceContext(player)).getValue(BlockStateProperties.FACING));
        assertSame(giga, ((ParticleTextureBlockItem) BuiltInRegistries.ITEM.get(GunsmithLib.loc("giga_ammo_block"))).getBlock());
        assertSame(GunsmithLib.Items.GUN_STEEL_BLOCK.get(), BuiltInRegistries.BLOCK.get(GunsmithLib.loc("gun_steel_block")).asItem());
        // The RangedAttribute default of 5, since the player has no modifier.
        assertEquals(5, player.getAttributeValue(GunAttributes.BULLET_SPEED));
        assertSame(GunsmithClientConfig.SPEC, LOADER.container.getConfig(ModConfig.Type.CLIENT));
        // 32 pooled screen-shake handlers, matching the pool test's 31 others plus the first.
        assertEquals(32, RPLScreenShakeHandlerClient.getHandlers().size());
        // Exactly one placeholder, added during client setup.
        assertEquals("[%gunsmithlib:charge_progress%]", PapiManager.getPlaceholders().toString());
    }

    @Test
    void accessorsReachTheirTargetsMembers() {
        var minecraft = client(ItemStack.EMPTY);
        var source = new DamageSource("explosion");
        assertSame(source, ((ExplosionAccessor1211) new Explosion(source)).getDamageSource());
        var base = GunsmithLib.Blocks.GUN_STEEL_BLOCK.get().defaultBlockState();
        assertSame(base, ((StairBlockAccessor) new StairBlock(base, BlockBehaviour.Properties.of())).getBaseState());
        var camera = new Camera();
        // At yaw and pitch 0, forward is +z. A fresh camera starts at the origin, so moving 2
        // forward lands at z=2.
        camera.setRotation(0, 0, 0);
        ((CameraAccessor) camera).invokeMove(2, 0, 0);
        assertEquals(2, camera.getPosition().z, 1e-6);
        // Arguments x1=1, x2=3, y1=2, y2=4 are recorded as (1,2)..(3,4). This shows the x-x-y-y
        // argument order.
        var buffers = minecraft.renderBuffers().bufferSource();
        ((GuiGraphicsAccessor) new GuiGraphics(minecraft, buffers)).invokeInnerBlit(GunsmithLib.loc("icon"), 1, 3, 2, 4, 0, 0, 1, 0, 1);
        buffers.endBatch();
        assertEquals("blit (1.0, 2.0)..(3.0, 4.0) gunsmithlib:icon z=0 uv=(0.0000, 0.0000)..(1.0000, 1.0000)", buffers.drawn.get(0).toString());
    }

    /**
     * Collects the lines appendHoverText adds for one flag.
     */
    private static List<Component> tooltip(ItemStack stack, TooltipFlag flag) {
        var lines = new ArrayList<Component>();
        stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, lines, flag);
        return lines;
    }

    @Test
    void onlyAnAdvancedTooltipWithoutLoreEndsWithTheHint() {
        client(ItemStack.EMPTY);
        for (var item : List.of(GunsmithLib.Items.GUN_STEEL_BLOCK.get(), GunsmithLib.Items.GIGA_AMMO_BLOCK.get())) {
            // The hint is the first line the item adds.
            var hint = tooltip(new ItemStack(item), TooltipFlag.ADVANCED).get(0);
            assertEquals("Gives its particles to the items of TaCZ guns, attachments and ammo", hint.getString());
            assertEquals(ChatFormatting.DARK_GRAY, hint.getStyle().color());
            // A normal tooltip gets nothing at all.
            assertEquals(List.of(), tooltip(new ItemStack(item), TooltipFlag.NORMAL));
        }
        var withLore = new ItemStack(GunsmithLib.Items.GUN_STEEL_BLOCK.get());
        // An empty lore still counts as lore and suppresses the hint.
        withLore.set(DataComponents.LORE, ItemLore.EMPTY);
        assertEquals(List.of(), tooltip(withLore, TooltipFlag.ADVANCED));
    }

    private static String particle(Item item, String contentId) {
        var minecraft = Minecraft.getInstance();
        // A null content id gives a plain item stack; otherwise a TaCZ content stack with that id.
        var stack = contentId == null ? new ItemStack(item) : ModItems.stack(item, ResourceLocation.tryParse(contentId));
        return minecraft.getItemRenderer().getModel(stack, minecraft.level, minecraft.player, 0).getParticleIcon().toString();
    }

    @Test
    void contentItemsTakeTheParticleSpriteOfTheirBlock() {
        var minecraft = client(ItemStack.EMPTY);
        // Guns and attachments take the gun steel block's particle, and ammo takes the giga ammo
        // block's.
        assertEquals("gunsmithlib:block/gun_steel_block", particle(ModItems.GUN, CHARGE_RIFLE.toString()));
        assertEquals("gunsmithlib:block/gun_steel_block", particle(ModItems.ATTACHMENT, "examplepack:scope"));
        assertEquals("gunsmithlib:block/giga_ammo_block", particle(ModItems.AMMO, "examplepack:heavy_round"));
        assertEquals("minecraft:item/iron_ingot", particle(Items.IRON_INGOT, null));
        // A gun id with no loaded gun gets the missing sprite.
        assertEquals("minecraft:missingno", particle(ModItems.GUN, "examplepack:no_such_gun"));
        // The gun model keeps TaCZ's custom renderer even with no level and no entity.
        assertTrue(minecraft.getItemRenderer().getModel(gun(CHARGE_RIFLE), null, null, 0).isCustomRenderer());
    }

    @Test
    void theChargePlaceholderShowsThePercentOrADash() {
        var minecraft = client(ItemStack.EMPTY);
        minecraft.player.chargeProgress = 0.3F;
        var text = "examplepack.text_show.charge";
        // 0.3 of the charge rifle's 0.5 shows as 60%. A gun without charging, an empty stack, or
        // no player shows a dash.
        assertEquals("charge: 60%", PapiManager.getTextShow(text, gun(CHARGE_RIFLE)));
        assertEquals("charge: -%", PapiManager.getTextShow(text, gun(PLAIN_RIFLE)));
        assertEquals("charge: -%", PapiManager.getTextShow(text, ItemStack.EMPTY));
        minecraft.player = null;
        assertEquals("charge: -%", PapiManager.getTextShow(text, gun(CHARGE_RIFLE)));
    }

    /**
     * Parses the file and follows a dotted member path, so "variants.facing=west" reads variants
     * and then facing=west. A key that itself contains a dot cannot be reached. A null member
     * compares the whole file, and the file name is the failure message.
     */
    private static void assertJson(String expected, Path root, String file, String member) throws IOException {
        JsonElement json = JsonParser.parseString(Files.readString(root.resolve(file + ".json")));
        for (var key : member == null ? new String[0] : member.split("\\.")) {
            json = json.getAsJsonObject().get(key);
        }
        assertEquals(JsonParser.parseString(expected), json, file);
    }

    @Test
    void aClientDataRunWritesTagsLootRecipesBlockstatesAndModels(@TempDir Path out) throws IOException {
        var generator = new DataGenerator(out);
        // Posting on the loader's mod bus lets the mod's data listeners add their providers to
        // this generator. run then writes everything under out.
        LOADER.modBus.post(new GatherDataEvent(generator, new ExistingFileHelper(), true, true));
        generator.run();
        // Each of the four tags lists both blocks in this order.
        var blocks = "[\"gunsmithlib:gun_steel_block\", \"gunsmithlib:giga_ammo_block\"]";
        for (var tag : List.of("c/tags/block/storage_blocks", "c/tags/item/storage_blocks", "minecraft/tags/block/mineable/pickaxe", "minecraft/tags/block/needs_stone_tool")) {
            assertJson(blocks, out.resolve("data"), tag, "values");
        }
        var data = out.resolve("data/gunsmithlib");
        var assets = out.resolve("assets/gunsmithlib");
        for (var block : List.of("gun_steel_block", "giga_ammo_block")) {
            var item = "{\"type\": \"minecraft:item\", \"name\": \"gunsmithlib:" + block + "\"}";
            // One pool, from GunsmithLibLootProvider.
            assertJson("[{\"rolls\": 1.0, \"entries\": [" + item + "], \"conditions\": [{\"condition\": \"minecraft:survives_explosion\"}]}]", data, "loot_table/blocks/" + block, "pools");
            // Each crafting recipe yields 24 blocks.
            assertJson("{\"count\": 24, \"id\": \"gunsmithlib:" + block + "\"}", data, "recipe/" + block, "result");
            assertJson("{\"parent\": \"gunsmithlib:block/" + block + "\"}", assets, "models/item/" + block, null);
        }
        assertJson("{\"#\": {\"tag\": \"c:storage_blocks/iron\"}, \"X\": {\"item\": \"minecraft:coal\"}}", data, "recipe/gun_steel_block", "key");
        assertJson("{\"#\": {\"tag\": \"c:storage_blocks/copper\"}, \"X\": {\"tag\": \"c:gunpowders\"}}", data, "recipe/giga_ammo_block", "key");
        // Each block also has a reverse recipe: gun steel back to iron ingots, and giga ammo back
        // to 3 copper ingots.
        assertJson("[{\"item\": \"gunsmithlib:gun_steel_block\"}]", data, "recipe/minecraft_iron_ingot_from_gun_steel_block", "ingredients");
        assertJson("{\"count\": 3, \"id\": \"minecraft:copper_ingot\"}", data, "recipe/minecraft_copper_ingot_from_giga_ammo_block", "result");
        // The west-facing variant rotates the model by x 90 and y 270.
        assertJson("{\"model\": \"gunsmithlib:block/giga_ammo_block\", \"x\": 90, \"y\": 270}", assets, "blockstates/giga_ammo_block", "variants.facing=west");
        // Six variants, one per FACING value.
        assertEquals(6, JsonParser.parseString(Files.readString(assets.resolve("blockstates/giga_ammo_block.json"))).getAsJsonObject().getAsJsonObject("variants").size());
        assertJson("{\"top\": \"gunsmithlib:block/giga_ammo_block_top\", \"side\": \"gunsmithlib:block/giga_ammo_block_side\", \"bottom\": \"gunsmithlib:block/giga_ammo_block_bottom\"}",
                assets, "models/block/giga_ammo_block", "textures");
    }

    /**
     * Two ticks then a frame. Returns yaw, pitch, roll and position joined by spaces. The
     * position's own text contains spaces, so callers split with a limit of 4 to keep it whole.
     */
    private static String cameraState(Minecraft minecraft) {
        minecraft.tick();
        minecraft.tick();
        minecraft.renderFrame();
        var camera = minecraft.gameRenderer.getMainCamera();
        return camera.getYRot() + " " + camera.getXRot() + " " + camera.getRoll() + " " + camera.getPosition();
    }

    /**
     * 200 ticks are taken as long enough for any shake to die out before the camera is read.
     */
    private static String settled(Minecraft minecraft) {
        for (int tick = 0; tick < 200; tick++) {
            minecraft.tick();
        }
        return cameraState(minecraft);
    }

    @Test
    void aShakeNearTheCameraMovesItThenSettlesAndNoOtherDoes() {
        var minecraft = client(gun(CHARGE_RIFLE));
        var rest = settled(minecraft);
        var player = minecraft.player;
        var eyes = player.getEyePosition();
        // 17 blocks is outside the charge rifle's range. The plain rifle has no entry, and the
        // third call has no player. None of the three may move the camera.
        ScreenShakeSystemClient.applyScreenShakeAt(eyes.add(0, 0, 17), player, CHARGE_RIFLE, ScreenShakeType.FIRE.field);
        ScreenShakeSystemClient.applyScreenShakeAt(eyes, player, PLAIN_RIFLE, ScreenShakeType.FIRE.field);
        minecraft.cameraEntity = minecraft.player = null;
        ScreenShakeSystemClient.applyScreenShakeAt(eyes, player, CHARGE_RIFLE, ScreenShakeType.FIRE.field);
        minecraft.cameraEntity = minecraft.player = player;
        assertEquals(rest, cameraState(minecraft));
        // 4 blocks away is inside the range, so yaw, pitch, roll and position must each differ
        // from rest.
        ScreenShakeSystemClient.applyScreenShakeAt(eyes.add(0, 0, 4), player, CHARGE_RIFLE, ScreenShakeType.FIRE.field);
        var shaken = cameraState(minecraft).split(" ", 4);
        for (int i = 0; i < 4; i++) {
            assertNotEquals(rest.split(" ", 4)[i], shaken[i]);
        }
        // After settling, the camera returns exactly to rest.
        assertEquals(rest, settled(minecraft));
    }

    /**
     * Parses an entry from JSON. Keys left out keep their field defaults.
     */
    private static ScreenShakeEntryData entry(String json) {
        return new Gson().fromJson(json, ScreenShakeEntryData.class);
    }

    @Test
    void powerFallsOffWithSquaredDistanceUpToACapAndIsZeroOutsideTheRange() throws ReflectiveOperationException {
        // Reached by reflection because getPower is not public. Its second argument is a squared
        // distance.
        var getPower = ScreenShakeSystemClient.class.getDeclaredMethod("getPower", ScreenShakeEntryData.class, double.class);
        getPower.setAccessible(true);
        // 25 is 5 blocks, inside a range of 10. A base power of 40 gives 30, while 100 is capped
        // at 45. 121 (11 blocks) lies outside the range, and a range of 0 gives no power at all.
        assertEquals(30.0, getPower.invoke(null, entry("{\"range\": 10, \"base_power\": 40}"), 25));
        assertEquals(45.0, getPower.invoke(null, entry("{\"range\": 10, \"base_power\": 100}"), 25));
        assertEquals(0.0, getPower.invoke(null, entry("{\"range\": 10, \"base_power\": 100}"), 121));
        assertEquals(0.0, getPower.invoke(null, entry("{\"range\": 0, \"base_power\": 100}"), 0));
    }

    /**
     * Subclass that exposes the handler's protected spring state. The random seed is fixed at 7 so
     * kicks repeat.
     */
    private static class Probe extends ScreenShakeHandler {
        Probe(double intensity) {
            // Only intensity is set, so restitution and drag stay null and the handler keeps its
            // own.
            bindData(entry("{\"intensity\": " + intensity + "}"));
            random.setSeed(7);
        }

        /**
         * Sets the displacement, gives every axis velocity 1, applies the limits, and returns both
         * vectors.
         */
        String clampRotation(Vec3 rotation) {
            displacement = rotation;
            velocity = new Vec3(1, 1, 1);
            applyConstraints();
            return displacement + " " + velocity;
        }

        /**
         * Kicks every axis by 1000, ticks once, and returns the largest absolute translation
         * offset.
         */
        double maxOffsetAfterKick() {
            immediatelyAddTranslateEffect(1000, 1000, 1000);
            tick(null);
            var max = new double[1];
            applyTranslateEffects((x, y, z) -> max[0] = Math.max(Math.abs(x), Math.max(Math.abs(y), Math.abs(z))));
            return max[0];
        }
    }

    @Test
    void theSpringLimitsScaleWithIntensity() {
        // The rotation limit is 45 times intensity. At intensity 2, 200 and -200 clamp to ±90; at
        // 0.5, 30 clamps to 22.5. A clamped axis loses its velocity, and an unclamped one keeps
        // it.
        assertEquals("(90.000, -90.000, 10.000) (0.000, 0.000, 1.000)", new Probe(2).clampRotation(new Vec3(200, -200, 10)));
        assertEquals("(22.500, 0.000, 0.000) (0.000, 1.000, 1.000)", new Probe(0.5).clampRotation(new Vec3(30, 0, 0)));
        var low = new Probe(0.5).maxOffsetAfterKick();
        var high = new Probe(2).maxOffsetAfterKick();
        // The offset caps follow intensity: 0.9 at 0.5 and 3.6 at 2. high > 0.9 shows the larger
        // cap is actually reached past the smaller one.
        assertTrue(low <= 0.9 && high <= 3.6 && high > 0.9, low + " " + high);
    }

    @Test
    void thePoolHandsOutEachHandlerInTurnAndClearsItOnReuse() {
        client(gun(CHARGE_RIFLE));
        var first = ScreenShakeHandlers.next();
        first.addEffect(new ScreenShakeEffect(-1, 10, 10, 10, 0, 0, 0, 0, 0, 0));
        first.tick(null);
        // One tick after an effect is added, the handler has turned.
        assertNotEquals(Vec3.ZERO, first.getRotation());
        for (int i = 0; i < 31; i++) {
            assertNotEquals(first, ScreenShakeHandlers.next());
        }
        // The 33rd call comes back to the first handler, and reuse resets its rotation to the
        // Vec3.ZERO constant itself.
        assertSame(first, ScreenShakeHandlers.next());
        assertSame(Vec3.ZERO, first.getRotation());
    }

    /**
     * Clears the shared drawn list, runs the drawing, ends the batch and returns each draw as
     * text.
     */
    private static List<String> drawn(Minecraft minecraft, Runnable drawing) {
        var buffers = minecraft.renderBuffers().bufferSource();
        buffers.drawn.clear();
        drawing.run();
        buffers.endBatch();
        return buffers.drawn.stream().map(Object::toString).toList();
    }

    @Test
    void theHeldGunsHooksDrawBeforeTheHandAndOnTheHudUnlessTheGuiIsHidden() {
        var minecraft = client(gun(CHARGE_RIFLE));
        var drawn = drawn(minecraft, minecraft::renderFrame);
        // Ten draws when holding the charge rifle. The first is the crosshair blit, then an item
        // and the red bold CHARGE text.
        assertEquals(10, drawn.size(), drawn.toString());
        assertEquals("blit (205.0, 112.0)..(221.0, 128.0) examplepack:textures/gui/crosshair.png z=0 uv=(0.2500, 0.2500)..(0.7500, 0.7500)", drawn.get(0));
        assertEquals("item (4.0, 4.0)..(20.0, 20.0) tacz:modern_kinetic_gun", drawn.get(1));
        assertTrue(drawn.get(3).startsWith("text (12.0, 12.0)..(48.0, 21.0) \"CHARGE\" color=ffffffff Style[color=RED, bold=true"), drawn.get(3));
        minecraft.options.hideGui = true;
        // With the GUI hidden, no hook draws.
        assertEquals(List.of(), drawn(minecraft, minecraft::renderFrame));
        var unarmed = client(ItemStack.EMPTY);
        // An empty hand draws nothing.
        assertEquals(List.of(), drawn(unarmed, unarmed::renderFrame));
    }

    @Test
    void aFailingHookIsLoggedAndTheNextHookStillRuns() {
        var minecraft = client(gun(PLAIN_RIFLE));
        var err = System.err;
        var log = new ByteArrayOutputStream();
        // The hook failure is logged to System.err, so it is captured here. The finally block
        // restores it even when the assertion fails.
        System.setErr(new PrintStream(log, true));
        try {
            // Four draws still appear, so hooks after the failing one kept running.
            assertEquals(4, drawn(minecraft, minecraft::renderFrame).size());
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("Failed to invoke script hook gunsmithlib_render_hud_before_hand"), log.toString());
    }

    /**
     * Runs a drawing against a fresh empty-handed client and returns what it recorded.
     */
    private static List<String> draw(Consumer<GuiGraphicsAPIImpl> script) {
        var minecraft = client(ItemStack.EMPTY);
        return drawn(minecraft, () -> script.accept(new GuiGraphicsAPIImpl(new GuiGraphics(minecraft, minecraft.renderBuffers().bufferSource()))));
    }

    @Test
    void formatsAreTakenByNameOrCodeAndNestedStylesCombine() {
        // No buffer source is needed, since only style parsing is tested and nothing is drawn.
        var gui = new GuiGraphicsAPIImpl(new GuiGraphics(client(ItemStack.EMPTY), null));
        var red = Style.EMPTY.applyFormat(ChatFormatting.DARK_RED);
        gui.push_format("Dark_Red");
        gui.push_format("lx");
        assertEquals(red.applyFormat(ChatFormatting.BOLD), gui.parseText("t").getStyle());
        // A pushed style's blue replaces the dark red, while the bold from the format below it
        // remains.
        gui.push_style(Style.EMPTY.applyFormat(ChatFormatting.BLUE));
        assertEquals(Style.EMPTY.applyFormat(ChatFormatting.BLUE).applyFormat(ChatFormatting.BOLD), gui.parseText("t").getStyle());
        gui.pop_style();
        gui.pop_style();
        assertEquals(red, gui.parseText("t").getStyle());
        // Four pops after three pushes: the extra pop still leaves the empty style rather than
        // failing.
        gui.pop_style();
        gui.pop_style();
        assertEquals(Style.EMPTY, gui.parseText("t").getStyle());
        assertThrows(IllegalArgumentException.class, () -> gui.push_format("zz"));
        assertThrows(IllegalArgumentException.class, () -> gui.push_format(""));
    }

    @Test
    void nineSlicingSplitsOnlyWhatDiffersAndRepeatingTilesFitTheSource() {
        assertEquals(1, draw(gui -> gui.blit_nine_sliced("a:b", 0, 0, 16, 16, 4, 0, 0, 16, 16)).size());
        assertEquals(1 + 3 + 1, draw(gui -> gui.blit_nine_sliced("a:b", 0, 0, 16, 30, 4, 0, 0, 16, 16)).size());
        var slices = draw(gui -> gui.blit_nine_sliced("a:b", 0, 0, 40, 30, 4, 0, 0, 16, 16));
        // 40×30 from a 16×16 source with 4-pixel slices: 4 corners, 2×4 top and bottom edge
        // pieces, 2×3 side pieces and 4×3 centre pieces, 30 blits in all.
        assertEquals(4 + 2 * 4 + 2 * 3 + 4 * 3, slices.size());
        // UVs are fractions of a 256-pixel texture: 12/256 ≈ 0.0469 and 16/256 = 0.0625 give the
        // bottom-right corner.
        assertEquals("blit (36.0, 26.0)..(40.0, 30.0) a:b z=0 uv=(0.0469, 0.0469)..(0.0625, 0.0625)", slices.get(slices.size() - 1));
        // Each tile is cut from the middle of the source: u from 2/256 or 1/256 to 14/256, v over
        // the full 8 rows.
        assertEquals(List.of(
                "blit (0.0, 0.0)..(12.0, 8.0) a:b z=0 uv=(0.0078, 0.0000)..(0.0547, 0.0313)",
                "blit (12.0, 0.0)..(25.0, 8.0) a:b z=0 uv=(0.0039, 0.0000)..(0.0547, 0.0313)",
                "blit (25.0, 0.0)..(37.0, 8.0) a:b z=0 uv=(0.0078, 0.0000)..(0.0547, 0.0313)",
                "blit (37.0, 0.0)..(50.0, 8.0) a:b z=0 uv=(0.0039, 0.0000)..(0.0547, 0.0313)"),
                draw(gui -> gui.blit_repeating("a:b", 0, 0, 50, 8, 0, 0, 16, 8)));
        // A zero-width area draws nothing.
        assertEquals(List.of(), draw(gui -> gui.blit_repeating("a:b", 0, 0, 0, 8, 0, 0, 16, 8)));
    }

    @Test
    void inWorldGuiDrawsAtTheProjectedPointAndNothingBehindTheCamera() {
        var minecraft = client(ItemStack.EMPTY);
        // One frame sets up the camera that the projection reads.
        minecraft.renderFrame();
        var eyes = minecraft.player.getEyePosition();
        var graphics = new GuiGraphics(minecraft, minecraft.renderBuffers().bufferSource());
        var ahead = InWorldGuiGraphicsImpl.at(graphics, eyes.add(0, 0, 8), 1, false);
        var behind = InWorldGuiGraphicsImpl.at(graphics, eyes.add(0, 0, -8), 1, false);
        // Only the point ahead draws. It is a 10×10 fill centred on where the point projects on
        // screen.
        assertEquals(List.of("fill (208.5, 115.0)..(218.5, 125.0) color=ffff0000"), drawn(minecraft, () -> {
            ahead.fill(-5, -5, 5, 5, Color.RED);
            behind.fill(-5, -5, 5, 5, Color.RED);
        }));
        assertEquals(8, ahead.distance(), 1e-6);
        assertFalse(behind.visible());
    }

    @Test
    void theInWorldScissorIsTheBoundingBoxOfTheTurnedRectangle() {
        var minecraft = client(ItemStack.EMPTY);
        var gui = new InWorldGuiGraphicsImpl(new GuiGraphics(minecraft, minecraft.renderBuffers().bufferSource()), new Vector2f(100, 50), 2, 8);
        gui.rotate("Z", 90);
        // The anchor is (100, 50) with a factor of 2, so the 10×20 rectangle becomes 20×40. A 90°
        // turn about the anchor spans x 60..100 and y 50..70, which is the box asserted here.
        assertEquals(List.of("scissor (60.0, 50.0)..(100.0, 70.0) "), drawn(minecraft, () -> gui.enable_scissor(0, 0, 10, 20)));
    }

    /**
     * Builds a floor row ahead at y=-1 and pitches the look 3 degrees down so the ray hits a
     * block. It also sets both config values for the test.
     */
    private static LocalPlayer aimAtFloor(boolean onBlocks, int passes) {
        var player = client(gun(CHARGE_RIFLE)).player;
        for (int z = 1; z <= 40; z++) {
            player.level().setBlock(new BlockPos(0, -1, z), GunsmithLib.Blocks.GUN_STEEL_BLOCK.get().defaultBlockState());
        }
        player.setRot(0, 3);
        GunsmithClientConfig.OFFICIAL_FIRE_CONTROL_ON_BLOCKS.set(onBlocks);
        GunsmithClientConfig.OFFICIAL_FIRE_CONTROL_ON_BLOCK_CALIBRATION_PASSES.set(passes);
        return player;
    }

    /**
     * Runs one rangefinder update and returns the drop it computed.
     */
    private static double update(LocalPlayer player) {
        RangefinderManager.updateResult(player, player.getMainHandItem(), new Rangefinder(256));
        return RangefinderManager.getImpactDrop();
    }

    @Test
    void aimingAtABlockShowsThePredictionOnlyWhenTheConfigSaysSo() {
        var player = aimAtFloor(true, 0);
        player.getAttribute(GunAttributes.BULLET_SPEED).setBaseValue(8);
        var uncalibrated = update(player);
        assertTrue(RangefinderManager.isShowImpactPrediction());
        // Bullet speed 8 blocks per tick is 160 per second.
        assertEquals(8 * 20, RangefinderManager.getLastAmmoSpeed());
        assertTrue(uncalibrated < 0);
        GunsmithClientConfig.OFFICIAL_FIRE_CONTROL_ON_BLOCK_CALIBRATION_PASSES.set(2);
        // Two calibration passes raise the drop above the uncalibrated value.
        assertTrue(update(player) > uncalibrated);
        GunsmithClientConfig.OFFICIAL_FIRE_CONTROL_ON_BLOCKS.set(false);
        // With on-blocks off, a block hit shows no prediction and leaves the drop at 0.
        assertEquals(0, update(player));
        assertFalse(RangefinderManager.isShowImpactPrediction());
    }

    @Test
    void anEntityHitKeepsTaczsPredictionAndNoHitShowsNone() {
        var player = aimAtFloor(true, 2);
        // Looking 30 degrees up hits nothing, so nothing is shown.
        player.setRot(0, -30);
        update(player);
        assertFalse(RangefinderManager.isShowImpactPrediction());
        var target = new Entity(player.level());
        target.setPos(0, 0, 10);
        player.level().addFreshEntity(target);
        player.setRot(0, 0);
        // On-blocks is off, yet an entity hit still shows TaCZ's prediction.
        GunsmithClientConfig.OFFICIAL_FIRE_CONTROL_ON_BLOCKS.set(false);
        var drop = update(player);
        assertTrue(RangefinderManager.isShowImpactPrediction());
        // 9.7 is where the ray meets the target's box, short of its position at z 10.
        assertEquals(9.7, RangefinderManager.getDistance(), 1e-9);
        GunsmithClientConfig.OFFICIAL_FIRE_CONTROL_ON_BLOCK_CALIBRATION_PASSES.set(0);
        // With 0 passes the drop is the same, so calibration does not alter an entity hit.
        assertEquals(drop, update(player));
    }
}
