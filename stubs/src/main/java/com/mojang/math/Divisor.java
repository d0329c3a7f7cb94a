// Stand-in for Minecraft.
package com.mojang.math;

public class Divisor {
	private final int denominator;
	private final int quotient;
	private final int remainder;
	private int returned;
	private int carried;

	public Divisor(int numerator, int denominator) {
		this.denominator = denominator;
		this.quotient = numerator / denominator;
		this.remainder = numerator % denominator;
	}
	public boolean hasNext() { return returned < denominator; }

	/**
	 * No end check here; Minecraft's throws NoSuchElementException past the last part.
	 */
	public int nextInt() {
		returned++;
		carried += remainder;
		if (carried >= denominator) {
			carried -= denominator;
			return quotient + 1;
		}
		return quotient;
	}
}
