/*
 * Runs the mod end to end as a demo. start() loads the mod, the example gun pack and a new level.
 * main then does one of two things: it lists each file a data run wrote, or it runs a fixed series
 * of sections that print what each part computed. Every section works on the same Minecraft
 * instance, player, camera and buffer source. Order therefore matters: later sections inherit the
 * rotation, held item, placed blocks and config values that earlier ones left. Minecraft's player
 * is nulled twice; the first time it is restored at once, and the second time is the last step.
 */
package example;

import com.tacz.guns.api.*;
import com.tacz.guns.client.resource.papi.*;
import com.tacz.guns.client.resource.pojo.display.gun.*;
import com.tacz.guns.init.*;

import java.awt.Color;
import java.nio.file.*;
import java.util.*;

import host.*;

import mod.chloeprime.gunsmithlib.*;
import mod.chloeprime.gunsmithlib.api.common.*;
import mod.chloeprime.gunsmithlib.client.*;
import mod.chloeprime.gunsmithlib.client.gunpack_extension.screen_shake.*;
import mod.chloeprime.gunsmithlib.client.impl.scripting_v2.content.*;
import mod.chloeprime.gunsmithlib.common.gunpack_extension.gun.screen_shake.*;
import mod.chloeprime.gunsmithlib.mixin.client.minecraft.*;
import mod.chloeprime.gunsmithlib.mixin.common.minecraft.mc1211.*;
import mod.chloeprime.gunsmithlib.mixin.common.tacz.interactkey.*;

import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.player.*;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.neoforged.fml.config.*;

import rbasamoyai.ritchiesprojectilelib.effects.screen_shake.*;

/**
 * Plays the host: starts the stand-in client with the mod and a small gun pack, lets the player
 * act, and prints what each part computed. With {@code --data DIR} it does a client data run into
 * DIR instead.
 */
public final class Example {
	/**
	 * Gun ids in the example pack. ResourceLocation.tryParse returns null for a malformed id, so
	 * these strings must stay valid ids. Judging by what the sections print, the charge rifle
	 * carries a screen-shake entry, while the plain rifle has none and has a failing before-hand
	 * hook.
	 */
	public static final ResourceLocation CHARGE_RIFLE = ResourceLocation.tryParse("examplepack:charge_rifle");
	public static final ResourceLocation PLAIN_RIFLE = ResourceLocation.tryParse("examplepack:plain_rifle");

	/**
	 * Loads the mod (a data run when the output folder is given), the example gun pack, and joins
	 * a new level.
	 */
	public static Loader start(Path dataOutput) throws Exception {
		// A null path starts a normal client run. The pack is loaded before the level is joined.
		var loader = Loader.start(dataOutput);
		TimelessAPI.loadGunPack("examplepack");
		Minecraft.getInstance().joinNewLevel();
		return loader;
	}

	/**
	 * The id is not checked here: an unknown gun id still gives a stack, and the tests show that
	 * it then renders with the missing particle.
	 */
	public static ItemStack gun(ResourceLocation gunId) { return ModItems.stack(ModItems.GUN, gunId); }

	public static void main(String[] args) throws Exception {
		// Only exactly two arguments, with --data first, select the data run. Anything else falls
		// through to the demo.
		if (args.length == 2 && args[0].equals("--data")) {
			var output = Path.of(args[1]);
			start(output);
			// Files.walk holds the directory open, so try-with-resources closes it. Sorting makes
			// the printed list stable, and each path is shown relative to the output folder.
			try (var files = Files.walk(output)) {
				files.filter(Files::isRegularFile).sorted().forEach(file -> System.out.println("written: " + output.relativize(file)));
			}
			return;
		}
		var loader = start(null);
		var minecraft = Minecraft.getInstance();
		// Kept in a local because the screen-shake section nulls minecraft.player for one call and
		// restores it from this reference.
		var player = minecraft.player;
		var gunSteel = GunsmithLib.Items.GUN_STEEL_BLOCK.get();
		var gigaAmmo = GunsmithLib.Items.GIGA_AMMO_BLOCK.get();

		System.out.println("== mod start");
		for (var item : List.of(gunSteel, gigaAmmo)) {
			// The BlockItem cast relies on both registered items being block items; GunsmithLib
			// registers both as ParticleTextureBlockItem.
			System.out.println(BuiltInRegistries.ITEM.getKey(item) + ": " + item.getClass().getSimpleName() + " of " + ((BlockItem) item).getBlock().defaultBlockState());
		}
		// Pitch 90 looks straight down, so the nearest looking direction is DOWN and FacingBlock
		// places the block facing its opposite, UP.
		player.setRot(0, 90);
		System.out.println("giga ammo block placed looking down: " + GunsmithLib.Blocks.GIGA_AMMO_BLOCK.get().getStateForPlacement(new BlockPlaceContext(player)));
		// Prints the attribute's default of 5 blocks per tick, since nothing has changed the base
		// value yet.
		System.out.println("player " + GunAttributes.BULLET_SPEED.getId() + " = " + player.getAttributeValue(GunAttributes.BULLET_SPEED));
		// Lists the two GunsmithClientConfig entries with their defaults (true and 1).
		loader.container.getConfig(ModConfig.Type.CLIENT).getValues().forEach(value -> System.out.println("client config " + value.getPath() + " = " + value.get()));
		System.out.println("screen shake handlers: " + RPLScreenShakeHandlerClient.getHandlers().keySet());
		System.out.println("text-show placeholders: " + PapiManager.getPlaceholders());

		System.out.println("== accessors");
		var stairBase = GunsmithLib.Blocks.GUN_STEEL_BLOCK.get().defaultBlockState();
		var camera = minecraft.gameRenderer.getMainCamera();
		player.setRot(0, 0);
		// With yaw and pitch 0 the camera looks along +z. The accessor's move of 2 forward should
		// therefore shift it 2 along z from the eye position; the test checks this with a bare
		// camera.
		camera.setup(player, 0);
		((CameraAccessor) camera).invokeMove(2, 0, 0);
		// Arguments after the texture are x1, x2, y1, y2, z, then u1, u2, v1, v2. Here that is an
		// 8×8 square over the full 0..1 UV range, recorded in drawn once endBatch runs.
		var buffers = minecraft.renderBuffers().bufferSource();
		((GuiGraphicsAccessor) new GuiGraphics(minecraft, buffers)).invokeInnerBlit(GunsmithLib.loc("icon"), 0, 8, 0, 8, 0, 0, 1, 0, 1);
		buffers.endBatch();
		// Each accessor should hand back exactly what was passed to the constructor: the damage
		// source and the stair's base state.
		System.out.println(((ExplosionAccessor1211) new Explosion(new DamageSource("explosion"))).getDamageSource() + ", stair base "
				+ ((StairBlockAccessor) new StairBlock(stairBase, BlockBehaviour.Properties.of())).getBaseState() + ", camera moved 2 forward to " + camera.getPosition() + ", " + buffers.drawn);

		System.out.println("== tooltip hint");
		// Even an empty lore component suppresses the hint, so this stack shows no hint line in
		// either mode.
		var withLore = new ItemStack(gunSteel);
		withLore.set(DataComponents.LORE, ItemLore.EMPTY);
		// Three stacks times two flags print six lines. Only the two plain stacks in advanced mode
		// get the hint.
		for (var stack : List.of(new ItemStack(gunSteel), new ItemStack(gigaAmmo), withLore)) {
			for (var flag : List.of(TooltipFlag.NORMAL, TooltipFlag.ADVANCED)) {
				var lines = new ArrayList<Component>();
				stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, lines, flag);
				System.out.println(BuiltInRegistries.ITEM.getKey(stack.getItem()) + (stack == withLore ? " with lore" : "") + (flag.isAdvanced() ? " advanced: " : ": ") + lines);
			}
		}

		System.out.println("== particle sprites");
		// Three TaCZ content items, plus an iron ingot as a control that keeps its own particle.
		for (var stack : List.of(gun(CHARGE_RIFLE), ModItems.stack(ModItems.ATTACHMENT, ResourceLocation.tryParse("examplepack:scope")),
				ModItems.stack(ModItems.AMMO, ResourceLocation.tryParse("examplepack:heavy_round")), new ItemStack(Items.IRON_INGOT))) {
			var model = minecraft.getItemRenderer().getModel(stack, minecraft.level, player, 0);
			System.out.println(BuiltInRegistries.ITEM.getKey(stack.getItem()) + ": particle " + model.getParticleIcon() + ", custom renderer " + model.isCustomRenderer());
		}

		System.out.println("== screen shake");
		player.setItemInHand(gun(CHARGE_RIFLE));
		// Four blocks ahead, inside the charge rifle's shake range. The first shake at tick 44 is
		// 20 blocks out, beyond it.
		var near = player.getEyePosition().add(0, 0, 4);
		ScreenShakeSystemClient.applyScreenShakeAt(near, player, CHARGE_RIFLE, ScreenShakeType.FIRE.field);
		// Runs 49 ticks. The kick from tick 0 has died out by tick 44, when three shakes that
		// should not move the camera are applied.
		for (int tick = 0; tick <= 48; tick++) {
			if (tick == 44) {
				ScreenShakeSystemClient.applyScreenShakeAt(player.getEyePosition().add(0, 0, 20), player, CHARGE_RIFLE, ScreenShakeType.FIRE.field);
				ScreenShakeSystemClient.applyScreenShakeAt(near, player, PLAIN_RIFLE, ScreenShakeType.FIRE.field);
				// Both the camera entity and the player are nulled for this one call. Restoring
				// them right after keeps the remaining ticks and sections working.
				minecraft.cameraEntity = minecraft.player = null;
				ScreenShakeSystemClient.applyScreenShakeAt(near, player, CHARGE_RIFLE, ScreenShakeType.FIRE.field);
				minecraft.cameraEntity = minecraft.player = player;
				System.out.println("at rest; shaking from beyond the range, for a gun without an entry and without a player:");
			}
			// The frame renders before the tick, so each printed line is the camera as that frame
			// drew it.
			minecraft.renderFrame();
			// Prints every fourth tick, then every tick after 44, to show the camera staying at
			// rest.
			if (tick % 4 == 0 || tick > 44) {
				System.out.printf("tick %2d: yaw %7.3f pitch %7.3f roll %7.3f position %s%n", tick, camera.getYRot(), camera.getXRot(), camera.getRoll(), camera.getPosition());
			}
			minecraft.tick();
		}

		System.out.println("== HUD hooks");
		frame(minecraft, "holding the charge rifle");
		// With the GUI hidden no hook should draw. It is set back to false at once so later
		// sections can draw.
		minecraft.options.hideGui = true;
		frame(minecraft, "with the GUI hidden");
		minecraft.options.hideGui = false;
		player.setItemInHand(gun(PLAIN_RIFLE));
		frame(minecraft, "holding the plain rifle, whose before-hand hook fails");

		System.out.println("== in-world GUI");
		// The first anchor is 8 ahead and 1 to the side. The second is 8 behind the camera, so it
		// is not visible: its fill draws nothing and its distance is 0.
		for (var anchor : List.of(player.getEyePosition().add(1, 0, 8), player.getEyePosition().add(0, 0, -8))) {
			var gui = InWorldGuiGraphicsImpl.at(new GuiGraphics(minecraft, buffers), anchor, 1, true);
			// Cleared per anchor so the printed list holds only this anchor's fill.
			buffers.drawn.clear();
			gui.fill(-5, -5, 5, 5, Color.RED);
			buffers.endBatch();
			System.out.printf("anchor %s: visible %b, distance %.2f, drew %s%n", anchor, gui.visible(), gui.distance(), buffers.drawn);
		}

		System.out.println("== rangefinder");
		for (int z = 1; z <= 40; z++) {
			// Lays a 40-block floor row at y=-1 along +z. A look pitched 3 degrees down then hits
			// a block rather than nothing.
			minecraft.level.setBlock(new BlockPos(0, -1, z), stairBase);
		}
		player.setItemInHand(gun(CHARGE_RIFLE));
		player.setRot(0, 3);
		// Each setting is: on-blocks switch, calibration passes, bullet speed. Against the first
		// line, "off" hides the prediction, 8 speeds the bullet up, 0 passes keeps TaCZ's own
		// drop, and 2 passes calibrates twice.
		for (var setting : List.of("on 1 5", "off 1 5", "on 1 8", "on 0 5", "on 2 5")) {
			var parts = setting.split(" ");
			GunsmithClientConfig.OFFICIAL_FIRE_CONTROL_ON_BLOCKS.set(parts[0].equals("on"));
			GunsmithClientConfig.OFFICIAL_FIRE_CONTROL_ON_BLOCK_CALIBRATION_PASSES.set(Integer.parseInt(parts[1]));
			player.getAttribute(GunAttributes.BULLET_SPEED).setBaseValue(Integer.parseInt(parts[2]));
			// updateResult stores its results in RangefinderManager's static state, which the
			// getters below read back.
			RangefinderManager.updateResult(player, player.getMainHandItem(), new Rangefinder(256));
			System.out.printf("on blocks %s, passes %s, bullet_speed %s: distance %.3f, shown %b, ammo speed %.1f, drop %.4f%n", parts[0], parts[1], parts[2],
					RangefinderManager.getDistance(), RangefinderManager.isShowImpactPrediction(), RangefinderManager.getLastAmmoSpeed(), RangefinderManager.getImpactDrop());
		}

		System.out.println("== charge placeholder");
		// The charge rifle's full charge is 0.5 here, so 0.3 shows as 60%.
		player.chargeProgress = 0.3F;
		var text = "examplepack.text_show.charge";
		System.out.println("charge rifle at 0.3 of 0.5: " + PapiManager.getTextShow(text, gun(CHARGE_RIFLE)) + "; plain rifle: " + PapiManager.getTextShow(text, gun(PLAIN_RIFLE)));
		// Without a player the placeholder falls back to a dash. It is left null because nothing
		// follows.
		minecraft.player = null;
		System.out.println("no player: " + PapiManager.getTextShow(text, gun(CHARGE_RIFLE)));
	}

	/**
	 * Clears the shared drawn list, renders one frame and prints each recorded draw. The list
	 * therefore shows only that frame's hooks.
	 */
	private static void frame(Minecraft minecraft, String what) {
		var drawn = minecraft.renderBuffers().bufferSource().drawn;
		drawn.clear();
		minecraft.renderFrame();
		System.out.println("frame " + what + ":");
		drawn.forEach(entry -> System.out.println("  " + entry));
	}
}
