package org.midario.osuApiModel;

import lombok.Data;

/**
 * A beatmap in the v1 model. Approved is v1's status number, and both dates are in epoch
 * milliseconds.
 */
@Data
public class OsuApiBeatmap {
	private int beatmapId;
	private int setId;
	private String title;
	private String artist;
	private String source;
	private String creator;
	private int creatorId;
	private String tags;
	private int genreId;
	private int languageId;
	private int approved;
	private long approvedDate;
	private long lastUpdate;
	private double starDifficulty;
	private double aimDifficulty;
	private double speedDifficulty;
	private double overallDifficulty;
	private double circleSize;
	private double approachRate;
	private double healthDrain;
	private int hitLength;
	private int totalLength;
	private int mode;
	private String fileMd5;
	private int favouriteCount;
	private int playCount;
	private int passCount;
	private int maxCombo;
	private String version;
	private double bpm;
}
