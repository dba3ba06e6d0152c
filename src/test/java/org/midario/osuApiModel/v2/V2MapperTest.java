/*
 * Checks each V2Mapper method and static helper by mapping hand-built v2 records onto v1 objects
 * and comparing the Lombok toString output or getters with expected values. The mapping tests
 * share one statistics record. The last two tests cover the null cases: a null source leaves the
 * target unchanged, while a null nested record resets the fields it would have filled.
 */
package org.midario.osuApiModel.v2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.midario.osuApiModel.OsuApiBeatmap;
import org.midario.osuApiModel.OsuApiScore;
import org.midario.osuApiModel.OsuApiUser;

class V2MapperTest {

	/**
	 * Each count is distinct so its destination is visible: great, ok, meh and miss go to
	 * count300, count100, count50 and countMiss; small_bonus goes to countKatu (7) and large_bonus
	 * to countGeki (9).
	 */
	private static final OsuApiScoreV2.ScoreStatistics STATISTICS = new OsuApiScoreV2.ScoreStatistics(300, 100, 50, 5, 7, 9);

	@Test
	void mapsUserScore() {
		OsuApiScore score = new OsuApiScore();
		V2Mapper.INSTANCE.mapScoreToV1(new OsuApiScoreV2(new OsuApiScoreV2.Beatmap(42), STATISTICS, List.of("HD", "DT"),
				"2024-03-01T10:20:30Z", 123456L, 700, 99, "S", 250.5, true), score);
		// Mods 72 is HD at bit 3 (8) plus DT at bit 6 (64); true perfect becomes 1; the UTC date
		// becomes epoch milliseconds.
		assertEquals("OsuApiScore(beatmapId=42, score=123456, maxCombo=700, count300=300, count100=100, count50=50, "
				+ "countMiss=5, countKatu=7, countGeki=9, perfect=1, mods=72, userId=99, date=1709288430000, rank=S, pp=250.5)",
				score.toString());
	}

	@Test
	void mapsBeatmapScore() {
		OsuApiScore score = new OsuApiScore();
		V2Mapper.INSTANCE.mapBeatmapScoreToV1(new OsuApiScoreBeatmapV2(STATISTICS, List.of("HR"),
				"2024-03-01T10:20:30Z", 42, 123456L, 700, 99, "A", null, false), score);
		// HR is bit 4, so mods is 16; a null pp stays null and false perfect gives 0.
		assertEquals("OsuApiScore(beatmapId=42, score=123456, maxCombo=700, count300=300, count100=100, count50=50, "
				+ "countMiss=5, countKatu=7, countGeki=9, perfect=0, mods=16, userId=99, date=1709288430000, rank=A, pp=null)",
				score.toString());
	}

	@Test
	void mapsBeatmap() {
		OsuApiBeatmap beatmap = new OsuApiBeatmap();
		V2Mapper.INSTANCE.mapBeatmapToV1(new OsuApiBeatmapV2(42, 7, new OsuApiBeatmapV2.Beatmapset("Title", "Artist",
				"Source", "Mapper", "tag1 tag2", 2, 3, "2024-03-01T10:20:30Z", 11), 5, "loved", "2024-03-01T10:20:31Z",
				5.5, new OsuApiBeatmapV2.Attributes(2.5, 2.25), 8.0, 4.0, 9.0, 6.0, 100, 120, 0, "md5", 1000, 200, 900,
				"Insane", 180.0), beatmap);
		// The word "loved" gives approved 4; approvedDate comes from the set's ranked_date and
		// lastUpdate from last_updated, one second later; accuracy lands in overallDifficulty,
		// drain in healthDrain and user_id in creatorId.
		assertEquals("OsuApiBeatmap(beatmapId=42, setId=7, title=Title, artist=Artist, source=Source, creator=Mapper, "
				+ "creatorId=5, tags=tag1 tag2, genreId=2, languageId=3, approved=4, approvedDate=1709288430000, "
				+ "lastUpdate=1709288431000, starDifficulty=5.5, aimDifficulty=2.5, speedDifficulty=2.25, "
				+ "overallDifficulty=8.0, circleSize=4.0, approachRate=9.0, healthDrain=6.0, hitLength=100, totalLength=120, "
				+ "mode=0, fileMd5=md5, favouriteCount=11, playCount=1000, passCount=200, maxCombo=900, version=Insane, "
				+ "bpm=180.0)", beatmap.toString());
	}

	@Test
	void mapsUser() {
		OsuApiUser user = new OsuApiUser();
		V2Mapper.INSTANCE.mapUserToV1(new OsuApiUserV2(99, "player", new OsuApiUserV2.Country("NL"),
				new OsuApiUserV2.Statistics(300, 100, 50, 1000, 5000L, 9000L, 12, new OsuApiUserV2.Statistics.Level(100),
						7000.5, 98.5, new OsuApiUserV2.Statistics.GradeCounts(1, 2, 3))), user);
		assertEquals("OsuApiUser(userId=99, userName=player, country=NL, count300=300, count100=100, count50=50, "
				+ "playCount=1000, rankedScore=5000, totalScore=9000, rank=12, level=100.0, pp=7000.5, accuracy=98.5, "
				+ "countSS=1, countS=2, countA=3)", user.toString());
	}

	@Test
	void modsBecomeV1Bits() {
		// NC is bit 9 (512) and also sets DT (64), giving 576; PF is bit 14 (16384) and also sets
		// SD (32), giving 16416.
		assertEquals(576, V2Mapper.modsToBitwise(List.of("NC")));
		assertEquals(16416, V2Mapper.modsToBitwise(List.of("PF")));
		// NF is 1 and MR is bit 30 (1073741824); CL is not in the v1 list, so it adds nothing.
		assertEquals(1073741825, V2Mapper.modsToBitwise(List.of("NF", "CL", "MR")));
		assertEquals(0, V2Mapper.modsToBitwise(List.of()));
	}

	@Test
	void statusWordsBecomeApproved() {
		List<String> words = List.of("graveyard", "wip", "pending", "ranked", "approved", "qualified", "loved");
		for (int i = 0; i < words.size(); i++) {
			// The words are listed in approved order, so index i maps to i - 2, from -2 for
			// graveyard to 4 for loved.
			assertEquals(i - 2, V2Mapper.convertStatusToApproved(words.get(i)));
		}
		// The exception message must name the rejected word.
		assertTrue(assertThrows(IllegalArgumentException.class, () -> V2Mapper.convertStatusToApproved("unknown"))
				.getMessage().contains("unknown"));
	}

	@Test
	void nullSourceLeavesTarget() {
		OsuApiScore score = new OsuApiScore();
		score.setScore(5);
		// For all four methods, a null source returns without touching any preset target field.
		V2Mapper.INSTANCE.mapScoreToV1(null, score);
		V2Mapper.INSTANCE.mapBeatmapScoreToV1(null, score);
		OsuApiBeatmap beatmap = new OsuApiBeatmap();
		beatmap.setTitle("kept");
		V2Mapper.INSTANCE.mapBeatmapToV1(null, beatmap);
		OsuApiUser user = new OsuApiUser();
		user.setRank(3);
		V2Mapper.INSTANCE.mapUserToV1(null, user);
		assertEquals(5, score.getScore());
		assertEquals("kept", beatmap.getTitle());
		assertEquals(3, user.getRank());
	}

	@Test
	void missingNestedObjectsGiveZeroAndNull() {
		OsuApiScore score = new OsuApiScore();
		score.setBeatmapId(1);
		score.setCountGeki(1);
		// A null beatmap and null statistics still overwrite the target: the preset beatmapId and
		// countGeki drop to 0.
		V2Mapper.INSTANCE.mapScoreToV1(new OsuApiScoreV2(null, null, List.of(), "2024-03-01T10:20:30Z", 1L, 1, 1, "D",
				null, false), score);
		assertEquals(0, score.getBeatmapId());
		assertEquals(0, score.getCountGeki());

		OsuApiBeatmap beatmap = new OsuApiBeatmap();
		beatmap.setTitle("old");
		beatmap.setApprovedDate(1);
		beatmap.setAimDifficulty(1);
		V2Mapper.INSTANCE.mapBeatmapToV1(new OsuApiBeatmapV2(1, 1, null, 1, "ranked", "2024-03-01T10:20:30Z", 1, null,
				1, 1, 1, 1, 1, 1, 0, "md5", 1, 1, 1, "Easy", 1), beatmap);
		// With no beatmapset, title becomes null and approvedDate 0; null attributes zero the aim
		// difficulty.
		assertEquals(null, beatmap.getTitle());
		assertEquals(0, beatmap.getApprovedDate());
		assertEquals(0, beatmap.getAimDifficulty());

		OsuApiUser user = new OsuApiUser();
		user.setCountry("NL");
		user.setRank(3);
		V2Mapper.INSTANCE.mapUserToV1(new OsuApiUserV2(1, "player", null, null), user);
		assertEquals(null, user.getCountry());
		assertEquals(0, user.getRank());
		// Level and countSS are preset nonzero so that a null level or grade_counts inside present
		// statistics can be seen resetting them.
		user.setLevel(5);
		user.setCountSS(5);
		V2Mapper.INSTANCE.mapUserToV1(new OsuApiUserV2(1, "player", null, new OsuApiUserV2.Statistics(1, 1, 1, 1, 1L,
				1L, 1, null, 1, 1, null)), user);
		assertEquals(0, user.getLevel());
		assertEquals(0, user.getCountSS());
	}
}
