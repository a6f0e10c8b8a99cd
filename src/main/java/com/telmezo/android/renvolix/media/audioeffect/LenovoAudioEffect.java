/*
 * Subclass of AudioEffect whose only constructor hands another AudioEffect to the superclass
 * constructor.
 */
package com.telmezo.android.renvolix.media.audioeffect;

public class LenovoAudioEffect extends AudioEffect {
	private static final long serialVersionUID = -837494910595238678L;
	public LenovoAudioEffect(AudioEffect other) {
		super(other);
	}
}
