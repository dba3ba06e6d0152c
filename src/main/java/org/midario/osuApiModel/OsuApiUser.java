package org.midario.osuApiModel;

import lombok.Data;

/**
 * A user in the v1 model, with the statistics of one game mode.
 */
@Data
public class OsuApiUser {
	private int userId;
	private String userName;
	private String country;
	private int count300;
	private int count100;
	private int count50;
	private int playCount;
	private long rankedScore;
	private long totalScore;
	private int rank;
	private double level;
	private double pp;
	private double accuracy;
	private int countSS;
	private int countS;
	private int countA;
}
