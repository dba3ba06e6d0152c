package org.midario.osuApiModel.v2;

import java.time.OffsetDateTime;
import java.util.List;

import org.midario.osuApiModel.OsuApiBeatmap;
import org.midario.osuApiModel.OsuApiScore;
import org.midario.osuApiModel.OsuApiUser;

/**
 * Copies osu! API v2 records onto v1 model objects that the caller hands in, and holds the rules
 * that turn v2 values into v1 ones.
 */
public interface V2Mapper {

	/**
	 * The mapper that callers use.
	 */
	V2Mapper INSTANCE = new V2MapperImpl();

	/**
	 * Fills a v1 score from a v2 user score.
	 */
	void mapScoreToV1(OsuApiScoreV2 scoreV2, OsuApiScore target);

	/**
	 * Fills a v1 score from a v2 beatmap score.
	 */
	void mapBeatmapScoreToV1(OsuApiScoreBeatmapV2 scoreV2, OsuApiScore target);

	/**
	 * Fills a v1 beatmap from a v2 beatmap.
	 */
	void mapBeatmapToV1(OsuApiBeatmapV2 beatmapV2, OsuApiBeatmap target);

	/**
	 * Fills a v1 user from a v2 user.
	 */
	void mapUserToV1(OsuApiUserV2 v2, OsuApiUser target);

	/**
	 * Turns mod acronyms into the v1 bit number. NC also sets DT and PF also sets SD, as v1 reports
	 * them; an acronym with no v1 bit adds nothing.
	 */
	static long modsToBitwise(List<String> mods) {
		List<String> v1Bits = List.of("NF", "EZ", "TD", "HD", "HR", "SD", "DT", "RX", "HT", "NC", "FL", "AT", "SO",
				"AP", "PF", "4K", "5K", "6K", "7K", "8K", "FI", "RD", "CN", "TP", "9K", "DS", "1K", "3K", "2K", "V2", "MR");
		long bits = 0;
		for (String mod : mods) {
			int bit = v1Bits.indexOf(mod);
			if (bit >= 0) {
				bits |= 1L << bit;
			}
		}
		if ((bits & 1L << v1Bits.indexOf("NC")) != 0) {
			bits |= 1L << v1Bits.indexOf("DT");
		}
		if ((bits & 1L << v1Bits.indexOf("PF")) != 0) {
			bits |= 1L << v1Bits.indexOf("SD");
		}
		return bits;
	}

	/**
	 * Turns an ISO-8601 date with its offset into epoch milliseconds.
	 */
	static long isoToEpoch(String date) {
		return OffsetDateTime.parse(date).toInstant().toEpochMilli();
	}

	/**
	 * Same as isoToEpoch, but a null date gives 0.
	 */
	static long parseDate(String date) {
		return date == null ? 0 : isoToEpoch(date);
	}

	/**
	 * Turns the v2 status word into v1's approved number. An unknown word throws an
	 * IllegalArgumentException.
	 */
	static int convertStatusToApproved(String status) {
		return switch (status) {
			case "graveyard" -> -2;
			case "wip" -> -1;
			case "pending" -> 0;
			case "ranked" -> 1;
			case "approved" -> 2;
			case "qualified" -> 3;
			case "loved" -> 4;
			default -> throw new IllegalArgumentException("Unknown beatmap status: " + status);
		};
	}
}
