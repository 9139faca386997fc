package com.selvoro.particle.virtualcandle;

import java.io.IOException;
import java.io.InputStream;

public class Particles {
	// maximum particles number
	private static final float MIPS_PARTICLES_FACTOR = 8.0f;
	private static final float MAX_PARTICLES_DEFAULT = 100;
	private static final float MAX_PARTICLES_MIN = 65;
	private static final float MAX_PARTICLES_MAX = 400;
	public static float maxParticles = MAX_PARTICLES_DEFAULT;

	// detect mips for setting particles number
	Particles() {
		// Overwrites the static value that FlameParticleSystem reads, so this must run before any
		// systems are created.
		maxParticles = getMaxParticles();
	}

	// get max particles number (based on /proc/cpuinfo if available)
	private int getMaxParticles() {
		int maxParticlesTemp = (int) MAX_PARTICLES_DEFAULT;
		String result = "";
		Process process = null;
		try {
			ProcessBuilder cmd = new ProcessBuilder("/system/bin/cat",
					"/proc/cpuinfo");
			process = cmd.start();
			InputStream in = process.getInputStream();
			byte[] buffer = new byte[1024];
			int count;
			while ((count = in.read(buffer)) != -1)
				result += new String(buffer, 0, count);
			in.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			// closes the streams and ends the child process
			if (process != null)
				process.destroy();
		}
		// '/proc/cpuinfo' not available
		if (result.equals(""))
			return maxParticlesTemp;

		// clean up string
		result = result.replaceAll("\n", "").replaceAll("\\s", "").toLowerCase();

		// get MIPS value
		if (result.matches(".*mips:[0-9].*")) {
			// The greedy match drops everything up to the last "mips:" entry.
			result = result.replaceFirst("^.*mips:", "");
			if (result.indexOf(".") != -1) {
				result = result.substring(0, result.indexOf(".")).replaceAll(
						"[^\\d]", "");
				if (!result.equals("")) {
					// set particle factor
					maxParticlesTemp = (int) (Integer.valueOf(result) / MIPS_PARTICLES_FACTOR);
					// set min / max particle number
					if (maxParticlesTemp < MAX_PARTICLES_MIN)
						maxParticlesTemp = (int) MAX_PARTICLES_MIN;
					else if (maxParticlesTemp > MAX_PARTICLES_MAX)
						maxParticlesTemp = (int) MAX_PARTICLES_MAX;
				}
			}
		}
		return maxParticlesTemp;
	}
}
