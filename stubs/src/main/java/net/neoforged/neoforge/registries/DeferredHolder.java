// Stand-in for NeoForge.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.*;

import net.minecraft.core.*;
import net.minecraft.resources.*;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
	private final ResourceLocation id;
	T value;
	/**
	 * Unlike NeoForge, which keys a holder by a ResourceKey, this stub keeps only a
	 * ResourceLocation.
	 */
	DeferredHolder(ResourceLocation id) { this.id = id; }
	public ResourceLocation getId() { return id; }

	@Override public T get() { return Objects.requireNonNull(value, () -> "Registry object not present: " + id); }

	@Override public R value() { return get(); }
}
