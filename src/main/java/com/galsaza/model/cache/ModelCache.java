package com.galsaza.model.cache;

/**
 * The app's one cache of model objects, held by WAApplication.
 */
public final class ModelCache {
	/**
	 * Built eagerly: the one instance exists from class load on.
	 */
	private static final ModelCache instance = new ModelCache();

	public static ModelCache getInstance() {
		return instance;
	}
}
