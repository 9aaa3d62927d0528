package com.galsaza.model.language;

/**
 * The languages a speaker offers, one bit each.
 */
public class LanguageMask {
	/**
	 * Test language n with bits & (1 << n); bits 5 holds languages 0 and 2.
	 */
	public final int bits;

	public LanguageMask(int bits) {
		this.bits = bits;
	}
}
