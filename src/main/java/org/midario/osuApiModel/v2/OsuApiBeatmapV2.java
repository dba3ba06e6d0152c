package org.midario.osuApiModel.v2;

/**
 * A beatmap as the v2 API gives it. Status is the API's status word, dates are ISO-8601 strings.
 */
public record OsuApiBeatmapV2(int id, int beatmapset_id, Beatmapset beatmapset, int user_id, String status,
		String last_updated, double difficulty_rating, Attributes attributes, double accuracy, double cs, double ar,
		double drain, int hit_length, int total_length, int mode_int, String checksum, int playcount, int passcount,
		int max_combo, String version, double bpm) {

	/**
	 * The set the beatmap belongs to.
	 */
	public record Beatmapset(String title, String artist, String source, String creator, String tags, int genre_id,
			int language_id, String ranked_date, int favourite_count) {
	}

	/**
	 * The beatmap's difficulty attributes.
	 */
	public record Attributes(double aim_difficulty, double speed_difficulty) {
	}
}
