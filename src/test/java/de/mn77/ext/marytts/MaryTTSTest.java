/*
 * Tests speech output on one MaryTTS service, shared by all tests, that is started before the
 * first test and stopped after the last. Speech goes either into a WAV file or to the sound
 * device, whose output is read back from the file named by ALSA_OUTPUT_FILE. The tests also check
 * the voice list and the errors for a stopped service, an unknown voice and blank text.
 */
package de.mn77.ext.marytts;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.mn77.base.error.Err_Runtime;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Plays into the sound device stand-in (stubs/alsa), which writes to the file ALSA_OUTPUT_FILE.
 */
class MaryTTSTest {

	/**
	 * Shared by all tests, so an output file or voice set by one test carries over; the tests set
	 * them back after use.
	 */
	private static final MaryTTS MARY = new MaryTTS();

	@TempDir
	Path dir;


	@BeforeAll
	static void start() {
		MaryTTSTest.MARY.startService();
	}

	@AfterAll
	static void stop() {
		MaryTTSTest.MARY.stopService();
	}

	/** true when the bytes are not all silence */
	private static boolean holdsSound(final byte[] samples) {
		// Any byte above 8 or below -8 counts as sound; smaller values near zero count as silence.
		for(final byte b : samples)
			if(b > 8 || b < -8)
				return true;
		return false;
	}

	@Test
	void speakIntoWavFile() throws Exception {
		final File wav = this.dir.resolve("speech.wav").toFile();
		MaryTTSTest.MARY.setOutputFile(wav.getPath());
		// Text with a blank line in it, so that more than one paragraph is spoken.
		MaryTTSTest.MARY.textToSpeach("Hello world, this is a test.\n\nAnd a second paragraph!", true);
		// Set back to null so that later tests play to the device and not into this file.
		MaryTTSTest.MARY.setOutputFile(null);

		try(AudioInputStream audio = AudioSystem.getAudioInputStream(wav)) {
			// More frames than the frame rate means over one second of audio.
			assertTrue(audio.getFrameLength() > audio.getFormat().getFrameRate());
			assertTrue(MaryTTSTest.holdsSound(audio.readAllBytes()));
		}
	}

	@Test
	void play() throws Exception {
		final Path played = Path.of(System.getenv("ALSA_OUTPUT_FILE"));
		// Deleting first means only the output of this call can pass the check.
		Files.deleteIfExists(played);
		// With true, the test expects the sound to be written when the call returns.
		MaryTTSTest.MARY.textToSpeach("Hello.", true);
		assertTrue(MaryTTSTest.holdsSound(Files.readAllBytes(played)));

		Files.delete(played);
		MaryTTSTest.MARY.textToSpeach("Hello again.", false);
		// With false, the call returns before playback ends, so the file is polled every 100 ms
		// for up to 20 seconds.
		final long end = System.currentTimeMillis() + 20_000;
		while(!(Files.exists(played) && MaryTTSTest.holdsSound(Files.readAllBytes(played))) && System.currentTimeMillis() < end)
			Thread.sleep(100);
		assertTrue(MaryTTSTest.holdsSound(Files.readAllBytes(played)));
	}

	@Test
	void voices() {
		// Each entry is expected to hold the locale followed by the voice name.
		assertArrayEquals(new String[]{"en_US", "cmu-slt-hsmm"}, MaryTTSTest.MARY.getVoices().get(0));
		MaryTTSTest.MARY.setVoiceName("no-such-voice");
		// An unknown voice fails only when speaking, not when it is set.
		assertThrows(IllegalArgumentException.class, () -> MaryTTSTest.MARY.textToSpeach("Hello.", true));
		MaryTTSTest.MARY.setVoiceName("cmu-slt-hsmm");
	}

	@Test
	void errors() {
		final MaryTTS stopped = new MaryTTS();
		// A service that was never started refuses both speaking and listing voices.
		assertThrows(Err_Runtime.class, () -> stopped.textToSpeach("Hello.", true));
		assertThrows(Err_Runtime.class, () -> stopped.getVoices());
		// Starting the service a second time is expected to throw.
		assertThrows(Err_Runtime.class, () -> MaryTTSTest.MARY.startService());

		final File wav = this.dir.resolve("blank.wav").toFile();
		MaryTTSTest.MARY.setOutputFile(wav.getPath());
		MaryTTSTest.MARY.textToSpeach(" \n\t ", true);
		MaryTTSTest.MARY.setOutputFile(null);
		// Text of only whitespace is expected to produce no file at all.
		assertFalse(wav.exists());
	}

}
