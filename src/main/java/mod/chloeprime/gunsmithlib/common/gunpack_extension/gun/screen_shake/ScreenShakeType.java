package mod.chloeprime.gunsmithlib.common.gunpack_extension.gun.screen_shake;

import java.util.Optional;
import java.util.function.Function;

public enum ScreenShakeType {
	FIRE(data -> Optional.ofNullable(data.fire));

	/**
	 * Picks this kind's entry out of a gun's data; empty when the data leaves it out.
	 */
	public final Field field;

	ScreenShakeType(Field field) {
		this.field = field;
	}

	@FunctionalInterface
	public interface Field extends Function<ScreenShakeData, Optional<ScreenShakeEntryData>> {
	}
}
