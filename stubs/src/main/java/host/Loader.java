// Stand-in for the NeoForge mod loader: constructs the mod, registers its event subscribers and fires the loading events.
package host;

import java.lang.reflect.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.util.*;

import net.minecraft.core.registries.*;
import net.minecraft.data.*;
import net.minecraft.locale.*;
import net.neoforged.api.distmarker.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.*;
import net.neoforged.fml.event.lifecycle.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.common.data.*;
import net.neoforged.neoforge.data.event.*;
import net.neoforged.neoforge.event.entity.*;
import net.neoforged.neoforge.registries.*;

public final class Loader {
	public final IEventBus modBus = BusBuilder.builder().build();
	public final ModContainer container;
	public final Object mod;

	private Loader(Class<?> modClass) throws ReflectiveOperationException {
		container = new ModContainer(modClass.getAnnotation(Mod.class).value());
		mod = modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
	}

	public static Loader start(Path dataOutput) throws Exception {
		List<Class<?>> mods = new ArrayList<>(), subscribers = new ArrayList<>();
		var root = Path.of(Loader.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		try (var files = Files.walk(root)) {
			for (var file : (Iterable<Path>) files.filter(path -> path.toString().endsWith(".class"))::iterator) {
				var bytes = new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1);
				var name = root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
				// Only classes that name the annotations are loaded, so no mixin class is.
				var type = bytes.matches("(?s).*Lnet/neoforged/fml/common/(Mod|EventBusSubscriber);.*") ? Class.forName(name) : Object.class;
				if (type.isAnnotationPresent(Mod.class)) {
					mods.add(type);
				}
				if (type.isAnnotationPresent(EventBusSubscriber.class)) {
					subscribers.add(type);
				}
			}
		}
		// Only the first class found with @Mod is constructed, whereas the NeoForge loader
		// constructs every mod; if none is found, get(0) throws.
		var loader = new Loader(mods.get(0));
		for (var subscriber : subscribers) {
			// Only subscribers whose value lists CLIENT are registered, as on a client, so
			// subscribers meant only for a dedicated server are left out.
			if (Arrays.asList(subscriber.getAnnotation(EventBusSubscriber.class).value()).contains(Dist.CLIENT)) {
				loader.registerSubscriber(subscriber);
			}
		}
		loader.modBus.post(new RegisterEvent(BuiltInRegistries.BLOCK));
		loader.modBus.post(new RegisterEvent(BuiltInRegistries.ITEM));
		loader.modBus.post(new RegisterEvent(BuiltInRegistries.ATTRIBUTE));
		loader.modBus.post(new EntityAttributeModificationEvent());
		Language.getInstance().load("assets/" + loader.container.getModId() + "/lang/en_us.json");
		loader.modBus.post(new FMLClientSetupEvent());
		if (dataOutput != null) {
			var generator = new DataGenerator(dataOutput);
			loader.modBus.post(new GatherDataEvent(generator, new ExistingFileHelper(), true, true));
			generator.run();
		}
		return loader;
	}

	private void registerSubscriber(Class<?> subscriber) {
		var bus = subscriber.getAnnotation(EventBusSubscriber.class).bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS;
		for (var method : subscriber.getDeclaredMethods()) {
			if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) {
				listen(bus, method, method.getParameterTypes()[0].asSubclass(Event.class));
			}
		}
	}

	private <T extends Event> void listen(IEventBus bus, Method method, Class<T> eventType) {
		method.setAccessible(true);
		bus.addListener(EventPriority.NORMAL, false, eventType, event -> {
			try {
				method.invoke(null, event);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e instanceof InvocationTargetException ? e.getCause() : e);
			}
		});
	}
}
