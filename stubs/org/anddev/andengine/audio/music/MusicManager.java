package org.anddev.andengine.audio.music;

/**
 * Stand-in for AndEngine: audio output is a device, not rebuilt; this only stands for the
 * engine's music manager that the factory is handed.
 */
public class MusicManager {
}
