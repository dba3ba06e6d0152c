package org.midario.osuApiModel;

import lombok.Data;

/**
 * A score in the v1 model. Mods are a v1 bit number, the date is in epoch milliseconds, and
 * perfect is 1 or 0. Pp is null for a score without pp.
 */
@Data
public class OsuApiScore {
	private int beatmapId;
	private long score;
	private int maxCombo;
	private int count300;
	private int count100;
	private int count50;
	private int countMiss;
	private int countKatu;
	private int countGeki;
	private int perfect;
	private long mods;
	private int userId;
	private long date;
	private String rank;
	private Double pp;
}
