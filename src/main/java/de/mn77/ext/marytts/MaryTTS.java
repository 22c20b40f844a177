/*
 * Wraps a local MaryTTS engine for speaking text or writing it to a WAV file. startService must
 * run first; getVoices and textToSpeach reject calls while no engine exists, and a second start is
 * refused until stopService drops the engine. setVoiceName stores a voice that is applied on the
 * next textToSpeach call and then cleared, so it applies once per call to the setter.
 * setOutputFile decides the output path: when a non-empty file name is set, each synthesis is
 * written there and nothing is played; otherwise the audio goes to a player, optionally waiting
 * until playback ends.
 */
package de.mn77.ext.marytts;

import de.mn77.base.data.filter.FilterString;
import de.mn77.base.data.struct.table.ArrayTable;
import de.mn77.base.data.struct.table.I_Table;
import de.mn77.base.error.Err;
import de.mn77.base.error.Err_Runtime;

import java.io.IOException;
import java.util.Locale;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.LineListener;

import marytts.LocalMaryInterface;
import marytts.MaryInterface;
import marytts.exceptions.MaryConfigurationException;
import marytts.exceptions.SynthesisException;
import marytts.util.data.audio.AudioPlayer;
import marytts.util.data.audio.MaryAudioUtils;

public class MaryTTS {

	/**
	 * Null while the service is stopped; used as the started flag by every public method except
	 * the setters.
	 */
	private MaryInterface mary;
	private String        outputFile = null;
	private String        voiceName  = null;


	public I_Table<String> getVoices() {
		if(this.mary == null)
			throw Err.invalid("First start the Service!");
		// Two columns per row: locale string, then voice name, one row per voice of each locale.
		final ArrayTable<String> tab = new ArrayTable<>(2);
		final Iterable<Locale> locales = this.mary.getAvailableLocales();
		for(final Locale locale : locales) {
			final Iterable<String> voices = this.mary.getAvailableVoices(locale);
			for(final String voice : voices)
				tab.addRow(locale.toString(), voice);
		}
		return tab;
	}

	public void setOutputFile(final String outputFile) { this.outputFile = outputFile; }

	public void setVoiceName(final String voiceName) { this.voiceName = voiceName; }

	public void startService() {
		if(this.mary != null)
			throw Err.invalid("MaryTTS is allready started!");
		try {
			this.mary = new LocalMaryInterface();
		}
		catch(final MaryConfigurationException e) {
			throw new Err_Runtime(e);
		}
	}

	public void stopService() {
		// Only drops the reference; a following startService builds a fresh engine.
		this.mary = null;
	}

	public void textToSpeach(final String text, final boolean wait) {
		if(this.mary == null)
			throw Err.invalid("MaryTTS-Process not started!");
		// Text that is empty after trimming returns silently without touching the voice or output
		// settings.
		if(text.trim().length() == 0)
			return;
		if(this.voiceName != null && !this.voiceName.isEmpty()) {
			this.mary.setVoice(this.voiceName);
			// Cleared after use so the same voice is not set again on every call; the engine keeps
			// the voice it was given.
			this.voiceName = null;
		}
		final AudioInputStream audio;
		// Empty lines are removed before synthesis.
		final String toSpeak = FilterString.removeEmptyLines(text);
		try {
			audio = this.mary.generateAudio(toSpeak);
		}
		catch(final SynthesisException e) {
			throw new Err_Runtime(e);
		}
		// A non-empty output file wins over playback, so the wait flag has no effect in this case.
		if(this.outputFile != null && !this.outputFile.isEmpty())
			try {
				MaryAudioUtils.writeWavFile(MaryAudioUtils.getSamplesAsDoubleArray(audio), this.outputFile, audio.getFormat());
			}
			catch(final IOException e) {
				throw new Err_Runtime(e);
			}
		else
			this.iPlayAudio(audio, wait);
	}

	private void iPlayAudio(final AudioInputStream audio, final boolean wait) {
		// No-op listener, since the player constructor used here requires one.
		final LineListener lineListener = event -> {};
		final AudioPlayer ap = new AudioPlayer(audio, lineListener);
		try {
			ap.start();
			// With wait, the calling thread blocks until the player thread finishes; an interrupt
			// is only shown, not passed on.
			if(wait)
				ap.join();
		}
		catch(final InterruptedException e) {
			Err.show(e);
		}
	}

}
