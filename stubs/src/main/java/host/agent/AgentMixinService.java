// Stand-in for the host's mixin launch: a Java agent that applies the mods' mixin configs with the real Mixin library, as a CLIENT.
package host.agent;

import com.llamalad7.mixinextras.*;

import java.io.*;
import java.lang.instrument.*;
import java.net.*;
import java.nio.charset.*;
import java.security.*;
import java.util.*;
import java.util.regex.*;

import org.objectweb.asm.*;
import org.objectweb.asm.tree.*;
import org.spongepowered.asm.launch.*;
import org.spongepowered.asm.launch.platform.*;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public class AgentMixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
	private static final String NAME = "GunsmithLibHost";
	private static final Pattern MIXIN_CONFIG = Pattern.compile("config\\s*=\\s*\"([^\"]+)\"");

	public static void premain(String args, Instrumentation instrumentation) throws Exception {
		MixinBootstrap.init();
		// Mixin configs are found by a regex for config = "..." over the raw text of every
		// neoforge.mods.toml, not by parsing the TOML, so any such quoted assignment counts.
		for (var toml : Collections.list(ClassLoader.getSystemResources("META-INF/neoforge.mods.toml"))) {
			try (InputStream stream = toml.openStream()) {
				var matcher = MIXIN_CONFIG.matcher(new String(stream.readAllBytes(), StandardCharsets.UTF_8));
				while (matcher.find()) { Mixins.addConfiguration(matcher.group(1)); }
			}
		}
		var gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		// The environment is forced straight into the DEFAULT phase through the private gotoPhase,
		// skipping the earlier phases a normal Mixin launch passes through.
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		IMixinTransformer transformer = ((AgentMixinService) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer();
		MixinExtrasBootstrap.init();
		instrumentation.addTransformer(new ClassFileTransformer() {
			@Override
			public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
				if (loader != ClassLoader.getSystemClassLoader() || className.startsWith("org/spongepowered/") || className.startsWith("com/llamalad7/") || className.startsWith("org/objectweb/")) {
					return null;
				}
				try {
					var name = className.replace('/', '.');
					var transformed = transformer.transformClassBytes(name, name, bytes);
					return transformed == bytes ? null : transformed;
				} catch (Throwable t) {
					System.err.println("Mixin failed to transform " + className);
					t.printStackTrace();
					// A failed transform halts the JVM with status 1 instead of letting the class
					// load fail with an exception.
					Runtime.getRuntime().halt(1);
					return null;
				}
			}
		});
	}

	@Override public String getName() { return NAME; }

	@Override public boolean isValid() { return true; }

	@Override public IClassProvider getClassProvider() { return this; }

	@Override public IClassBytecodeProvider getBytecodeProvider() { return this; }

	@Override public ITransformerProvider getTransformerProvider() { return null; }

	@Override public IClassTracker getClassTracker() { return null; }

	@Override public IMixinAuditTrail getAuditTrail() { return null; }

	@Override public Collection<String> getPlatformAgents() { return List.of(ClientSide.class.getName()); }

	@Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(NAME); }

	@Override public InputStream getResourceAsStream(String name) { return ClassLoader.getSystemResourceAsStream(name); }

	@Override protected ILogger createLogger(String name) { return new LoggerAdapterConsole(name); }

	@Override public URL[] getClassPath() { return new URL[0]; }

	@Override public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }

	@Override
	public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
		return Class.forName(name, initialize, ClassLoader.getSystemClassLoader());
	}

	@Override public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException { return findClass(name, initialize); }

	@Override public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true); }

	@Override
	public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
		return getClassNode(name, runTransformers, 0);
	}

	@Override
	public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException {
		// runTransformers is ignored, so the node always comes from the untransformed class file
		// on the system class path.
		try (var stream = ClassLoader.getSystemResourceAsStream(name.replace('.', '/') + ".class")) {
			if (stream == null) { throw new ClassNotFoundException(name); }
			var node = new ClassNode();
			new ClassReader(stream.readAllBytes()).accept(node, readerFlags);
			return node;
		}
	}

	public static class ClientSide extends MixinPlatformAgentAbstract implements IMixinPlatformServiceAgent {
		@Override
		public void init() {
		}

		@Override public String getSideName() { return "CLIENT"; }

		@Override public Collection<IContainerHandle> getMixinContainers() { return List.of(); }
	}

	public static class Bootstrap implements IMixinServiceBootstrap {
		@Override public String getName() { return NAME; }

		@Override public String getServiceClassName() { return AgentMixinService.class.getName(); }

		@Override
		public void bootstrap() {
		}
	}

	public static class Properties implements IGlobalPropertyService {
		private final Map<IPropertyKey, Object> values = new HashMap<>();

		private record Key(String name) implements IPropertyKey {
		}

		@Override public IPropertyKey resolveKey(String name) { return new Key(name); }

		@Override
		@SuppressWarnings("unchecked")
		public <T> T getProperty(IPropertyKey key) { return (T) values.get(key); }

		@Override public void setProperty(IPropertyKey key, Object value) { values.put(key, value); }

		@Override
		@SuppressWarnings("unchecked")
		public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) values.getOrDefault(key, defaultValue); }

		@Override
		public String getPropertyString(IPropertyKey key, String defaultValue) {
			var value = values.get(key);
			return value == null ? defaultValue : value.toString();
		}
	}
}
