package org.anddev.andengine.audio.sound;

/**
 * Stand-in for AndEngine: audio output is a device, not rebuilt; this only stands for the
 * engine's sound manager that the factory is handed.
 */
public class SoundManager {
}
