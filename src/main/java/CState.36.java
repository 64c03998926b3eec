import java.util.Vector;

public final class CState extends Device {

	static int[] s_playerListIndex;
	static int s_playerListCount;

	static boolean s_bNewLegend = false;

	/**
	 * Handles one transfer event. Layout used here: [0] type, [1] destination team, [2] source
	 * team, [3..4] player id, [5..8] base value, [10] offer mode, [11..14] bid, [15] decision
	 * state, [17] extra. Byte 15 is written back as 1 for accepted, 2 for pending and 0 for
	 * rejected.
	 */
	private static int updatePlayerAccept(byte[] event) {
		int a1;
		short playerId = readShort_big(event, 3);
		int accept;
		int dstTeamId = event[1] & 0xFF;
		int srcTeamId = event[2] & 0xFF;
		int eventType = event[0];
		int bidValue = readInt_big(event, 11);
		int baseValue = readInt_big(event, 5);
		byte offerExtra = event[17];
		// Mode 1 scores the bid against thresholds: 55 or more accepts, 50 to 54 goes pending, and
		// below 50 rejects.
		if (event[10] == 1) {
			if ((a1 = getPlayerAccept(playerId, bidValue, offerExtra, srcTeamId, dstTeamId, false, 0)) >= 55) {
				accept = 1;
				event[15] = 1;
			} else if (event[15] == 2) {
				// borderline offer that was already pending: decide by coin flip
				if (a1 >= 53) {
					// A score of 53 or 54 on an offer that is already pending has a 50% chance of
					// acceptance. Anything lower is rejected.
					accept = event[15] = (byte) ((s_rand.nextInt() & 0x01) == 0 ? 0 : 1);
				} else {
					accept = 0;
					event[15] = 0;
				}
			} else if (a1 >= 50) {
				accept = event[15] = 2;
			} else {
				accept = 0;
				event[15] = 0;
			}
		} else {
			// Other modes swap the source and destination teams and pass no bid. Only a score of
			// 100 or more accepts.
			if (getPlayerAccept(playerId, -1, -1, dstTeamId, srcTeamId, true,
								getTransferType(playerId)) >= 100) {
				accept = 1;
				event[15] = 1;
			} else {
				accept = 0;
				event[15] = 0;
			}
		}
		if (event[15] == 1) {
			int result;
			// A negative result means the transfer did not happen. The failure events are raised
			// and the offer is not retried.
			if ((result = transferPlayer(playerId, srcTeamId, dstTeamId, event[10], readInt_big(event, 5),
									 bidValue, offerExtra)) < 0) {
				pushEvent(72, 975, -1, srcTeamId, -1, playerId, -1, -1, event[10], baseValue, -1, -1);
				updateTriger(114, dstTeamId, -1, -1, playerId, -1, -1, -1, bidValue, -1, -1);
				pushEvent(67, 970, -1, -1, -1, playerId, -1, -1, -1, baseValue, -1, -1);
			} else {
				if (srcTeamId == s_humanTeamBackUp) {
					pushEvent(90, event[0], dstTeamId, srcTeamId, result, playerId, -1, -1, -1, -1, -1,
							  -1);
				}
				int type = getTransferType(playerId);
				// Only players with neither bit 0x4 nor bit 0x8 set are retagged. For example,
				// 0x02 becomes 0x32, while 0x05 is left as it is.
				if ((type & 0x4) == 0 && (type & 8) == 0) {
					// keep the low nibble, set the high nibble to 3
					setTransferType(playerId, (type & 0x0f | 0x30) & 0x7F);
				}
			}
		} else if (event[15] == 0) {
			// A rejection always retags the player with high nibble 3, whatever the flags. A
			// pending offer (state 2) changes nothing here.
			setTransferType(playerId, (getTransferType(playerId) & 0x0f | 0x30) & 0x7F);
			updateTriger(115, dstTeamId, -1, -1, playerId, -1, -1, -1, bidValue, -1, -1);
		}
		return accept;
	}

	/**
	 * Builds an additive score. A player on team id 254 or above gets a flat 40 instead of the
	 * team comparison.
	 */
	private static int getPlayerA(int playerId, int srcTeamId, int dstTeamId, int modifier) {
		int a1;
		int score = 0;
		if ((a1 = getPlayerAge(playerId)) >= 30) {
			score += modifier;
		} else if (a1 <= 21) {
			score += 5 - modifier;
		} else {
			score += 5;
		}
		if (getPlayerTeamID(playerId) >= 254) {
			score += 10;
			score += 30;
		} else {
			// The ability gap is clamped to the range -5..5 and then shifted to 0..10. A gap of 8
			// therefore scores 10.
			int teamA = countTAblityByPlayer(dstTeamId, false) - countTAblityByPlayer(srcTeamId, false);
			if (teamA < -5) {
				teamA = -5;
			}
			if (teamA > 5) {
				teamA = 5;
			}
			teamA += 5;
			score += teamA;
			// Each level of difference is worth 15. For example, source level 2 and destination
			// level 1 give (2-1+1)*15 = 30.
			score += (getTeamLevel(srcTeamId) - getTeamLevel(dstTeamId) + 1) * 15;
		}
		if (getPlayerNation(playerId).equals(getString(TEAM_COUNTRY_NAME[getTeamCountry(srcTeamId)]))) {
			score += 5;
		}
		if (srcTeamId == s_humanTeamBackUp) {
			score += s_mangerLevel * 2;
		}
		return score;
	}

	/**
	 * Returns a random matching player id, or -1 if none match. This overwrites the shared list.
	 */
	private static int getCPUWantedPlayer(int teamId, boolean bLoan) {
		int i;
		int pos = getMostWantedPos(teamId & 0xFF);
		int money = getTeamMoney(teamId);
		s_playerListCount = 0;
		int tmp = 0;

		for (i = 0; i < s_totalPlayerCount; i += 1) {
			if (getPlayerTeamID(i) != teamId && getPlayerTeamID(i) < 254 && (getPlayerPosition(i) & pos) !=
					0) {
				if (bLoan) {
					if ((getTransferType(i) & 2) != 0) {
					} else {
						continue;
					}
				}
				int v = getActualValue(i);
				// Outside loan mode, a team with more than 500 only considers values between a
				// fifth and two thirds of its money. With 900, that is 180..600. A team with 500
				// or less takes anything up to its money.
				if (bLoan || !(money > 500 && (v > money * 2 / 3 || v < money / 5)) &&
						!(money <= 500 && v > money)) {
					s_playerListIndex[tmp++] = i;
					s_playerListCount += 1;
					if (s_playerListCount >= 4000) {
						break;
					}
				}
			}
		}
		if (s_playerListCount == 0) {
			return -1;
		} else if (s_playerListCount <= 20) {
			return s_playerListIndex[random(0, s_playerListCount - 1)];
		} else {
			// pick among the last 21 entries after sorting
			doFreeSort(3, true);
			return s_playerListIndex[random(s_playerListCount - 20 - 1, s_playerListCount - 1)];
		}
	}

	public static boolean s_isSkipToMatch = false;

	public static Vector s_eventList;

	/**
	 * firstElement throws on an empty Vector, so callers must ensure the list is not empty.
	 */
	private static byte[] popEvent() {
		Object obj;
		if ((obj = s_eventList.firstElement()) != null) {
			s_eventList.removeElementAt(0);
			return (byte[]) obj;
		}
		return null;
	}

	public static void popEvent(int index) {
		byte[] e = (byte[]) s_eventList.elementAt(index);
		// The type byte is set to -1 before removal so that any other reference to this array sees
		// the event as consumed.
		e[0] = -1;
		s_eventList.removeElementAt(index);
	}

	/**
	 * This never returns the human team. It needs at least two teams, or it never ends.
	 */
	private static int getRandomTeamID() {
		int teamId;

		do {
			teamId = random(0, s_totalTeamCount - 1);
		} while (teamId == s_humanTeamBackUp);
		return teamId;
	}

	private static boolean checkPlayerAbility(int playerId, int i1) {
		boolean bRet = false;
		int i;
		// Each player record is 31 bytes. Bytes 4..11 are tested using their low 7 bits.
		int tmpPos = (playerId * 31);
		for (i = 4; i <= 11; i += 1) {
			if (convertPlayerValue(s_rsPlayerInfo[tmpPos + i] & (0xFF >> 1)) + 1 >= i1) {
				bRet = true;
				break;
			}
		}

		return bRet;
	}

	static final int[][] PLAYER_ABILITY_LEVELS;
	static final int[] TEAM_ABILITY_LEVELS;

	private static void pushCPUEvent() {
		int i;
		int teamId;
		// Up to 19 players per pass get flagged. Repeated random picks can flag the same player
		// twice, so fewer may be affected.
		int count = random(0, 19);
		s_playerListCount = 0;
		int tmp = 0;
		// The last 41 player slots are never considered.
		for (i = 0; i < s_totalPlayerCount - 40 - 1; i += 1) {
			if (getPlayerTeamID(i) == s_humanTeamBackUp || getPlayerTeamID(i) >= 254) {
			} else if ((getTransferType(i) & (0xFF >> 4)) != 0) {
			} else if (checkPlayerAbility(i, getTeamLevel(getPlayerTeamID(i)) == 0 ? 6 : 4)) {
			} else if (getTeamPlayerNum(getPlayerTeamID(i)) > 16) {
				if ((getPlayerAbility(i, 0xD) & (0xFF >> 4)) >= 3) {
				} else if (getPlayerAge(i) <= 21) {
				} else {
					s_playerListIndex[tmp++] = i;
					s_playerListCount += 1;
					if (s_playerListCount >= 4000) {
						break;
					}
				}
			}
		}
		if (s_playerListCount > count) {
			for (i = 0; i < count; i += 1) {
				tmp = random(0, s_playerListCount - 1);
				setTransferType(s_playerListIndex[tmp], 1);
			}
		}
		s_playerListCount = 0;
		tmp = 0;
		for (i = 0; i < s_totalPlayerCount - 40 - 1; i += 1) {
			if (getPlayerTeamID(i) == s_humanTeamBackUp || getPlayerTeamID(i) >= 254) {
			} else if ((getTransferType(i) & (0xFF >> 4)) != 0) {
			} else if (checkPlayerAbility(i, getTeamLevel(getPlayerTeamID(i)) == 0 ? 6 : 4)) {
			} else if (getTeamPlayerNum(getPlayerTeamID(i)) <= 16) {
			} else if ((getPlayerAbility(i, 0xD) & (0xFF >> 4)) <= 1) {
			} else if (getPlayerAge(i) >= 23) {
			} else {
				s_playerListIndex[tmp++] = i;
				s_playerListCount += 1;
			}
		}
		if (s_playerListCount > count) {
			for (i = 0; i < count; i += 1) {
				tmp = random(0, s_playerListCount - 1);
				setTransferType(s_playerListIndex[tmp], 2);
			}
		}
		for (i = 0; i <= 29 ; i += 1) {
			// The human roster has 30 two-byte slots at teamId*64. 0xFFFF marks an empty slot, and
			// entries with bit 15 set are skipped.
			int playerId = readShort_big(s_rsTeamInfo, s_humanTeamBackUp * 64 + (i<< 1)) & 0xFFFF;
			if (playerId == 0xFFFF) {
			} else if ((playerId & (1 << 0xF)) != 0) {
			} else if (((tmp = getTransferType(playerId)) & 4) != 0) {
			} else if ((tmp & 8) != 0) {
			} else if ((tmp & 1) != 0 || (getTransferType(playerId) & 2) != 0) {
				int p1PlayerA = getPlayerTotalAbility(playerId, true);
				int level = 0;
				for (int j = 0; j < 6; j += 1) {
					if (PLAYER_ABILITY_LEVELS[j][0] <= p1PlayerA && PLAYER_ABILITY_LEVELS[j][1] >= p1PlayerA) {
						level = j;
						break;
					}
				}
				s_playerListCount = 0;
				int v = getPlayerValue(playerId);
				tmp = 0;
				for (teamId = 0; teamId < s_totalTeamCount; teamId += 1) {
					if (getTeamMoney(teamId) * 2 >= v && countTAblityByPlayer(teamId, false) <= TEAM_ABILITY_LEVELS[level]) {
						if (teamId != s_humanTeamBackUp) {
							s_playerListIndex[tmp++] = teamId;
							s_playerListCount += 1;
						}
					}
				}
				// A player who would accept another offer gets no new bids. Otherwise 0 to 3 teams
				// bid.
				if (!checkPlayerAcceptOtherOffer(playerId, -1, 0xB - 5)) {
					tmp = random(0, 3);
				} else {
					tmp = 0;
				}

				if (tmp > 0) {
					if (s_playerListCount > 0) {
						if (s_playerListCount > tmp) {
							// The start is chosen so that start+tmp-1 stays at or below count-2,
							// inside the filled list.
							int start = random(0, s_playerListCount - tmp - 1);
							for (int j = 0; j < tmp; j += 1) {
								teamId = s_playerListIndex[start + j];
								if (!is2rdTransferRequest(teamId, playerId)) {
									pushEvent(4, teamId,
											  s_humanTeamBackUp, playerId, -1);
								}
							}

						} else {
							for (int j = 0; j < s_playerListCount; j += 1) {
								pushEvent(4,
										  s_playerListIndex[j],
										  s_humanTeamBackUp, playerId, -1);
							}
						}
					}
				}
			}
		}
		int playerId;
		for (teamId = 0; teamId < s_totalTeamCount; teamId += 1) {
			if (teamId == s_humanTeamBackUp || getTeamPlayerNum(teamId) > 16) {
			} else {
				int money = getTeamMoney(teamId);
				s_playerListCount = 0;
				playerId = random(0, s_totalPlayerCount - 1);
				count = 1;
				// This makes at most 100 tries. After that, the last drawn player is bid for even
				// if he fails the test.
				while (getPlayerTeamID(playerId) == s_humanTeamBackUp || getActualValue(playerId) > money) {
					playerId = random(0, s_totalPlayerCount - 1);
					if (++count > 100) {
						break;
					}
				}
				pushEvent(4, teamId, getPlayerTeamID(playerId), playerId, -1);
			}
		}
		count = random(0, 10);
		int bidType;
		int wanted;
		for (i = 0; i < count; i += 1) {
			teamId = getRandomTeamID();
			// 80% of bids use type 1 and 20% use type 2, the loan type.
			bidType = (byte) (random(0, 9) < 8 ? 1 : 2);
			wanted = getCPUWantedPlayer(teamId, bidType == 2);
			if (wanted != -1) {
				pushEvent(4, teamId, getPlayerTeamID(wanted), wanted, bidType);
			}
		}
	}

	/**
	 * There are two scout slots at offset 598, each 6 bytes apart. Byte 0 is the scout index (-1
	 * when free), 1 is the state, 2 is the countdown, 3..4 hold a player id or nation and
	 * position, and 5 holds the request.
	 */
	private static void updateScout() {
		int i;
		s_playerListCount = 0;
		boolean hasScout = false;
		for (i = 0; i < 2 ; ++i) {
			if (s_myTeamData[598 + i * 6] != -1) {
				hasScout = true;
				break;
			}
		}
		if (!hasScout) {
			return;
		}
		int tmp = 0;

		// The last 40 players are excluded here; the legend search scans them separately.
		for (i = 0; i < s_totalPlayerCount - 40; i += 1) {
			if (getPlayerTeamID(i) == s_humanTeamBackUp) {
			} else if (((getPlayerStats(i, 0xD) & 0xF) - 5) < 3) {
			} else if (getPlayerAge(i) > 21) {
			} else {
				s_playerListIndex[tmp++] = i;
				s_playerListCount += 1;
				if (s_playerListCount == 4000) {
					break;
				}
			}
		}

		if (s_playerListCount > 0) {
			for (int p = 0; p < 2 ; ++p) {
				int pos = 598 + p * 6;
				if (s_myTeamData[pos] != -1) {
					if (s_myTeamData[pos + 1] != 0) {
						byte index = s_myTeamData[pos];
						i = (5) - s_scoutInfo[index * 10 + 5];
						// The chance is 10% per point below 5. A scout value of 2 gives 30%.
						if (random(1, 100) <= (10 * i)) {
							int playerId = s_playerListIndex[random(0, s_playerListCount - 1)];
							int tmpVal = (getPlayerStats(playerId,
														 5) & 0x7F) | 0x80;
							// Bit 7 of stat 5 is set to mark the player as discovered. The low 7
							// bits are kept.
							setPlayerStats(playerId, tmpVal, 5, false);
							pushEvent(17, index, playerId, -1, -1);
						}
					}
				}
			}
		}

		s_playerListCount = 0;
		tmp = 0;
		byte ability = countTAblityByPlayer(s_humanTeamBackUp, false);
		int money = getTeamMoney(s_humanTeamBackUp);
		for (i = 0; i < s_totalPlayerCount - 40; i += 1) {
			if (getPlayerTeamID(i) == s_humanTeamBackUp) {
			} else if (getActualValue(i) > money) {
			} else if (getPlayerTotalAbility(i, false) < ability - 10) {
			} else {
				s_playerListIndex[tmp++] = i;
				s_playerListCount += 1;
				if (s_playerListCount == 4000) {
					break;
				}
			}
		}

		if (s_playerListCount > 0) {
			for (int p = 0; p < 2 ; ++p) {
				int pos = 598 + p * 6;
				if (s_myTeamData[pos] != -1) {
					if (s_myTeamData[pos + 1] != 0) {
						byte index = s_myTeamData[pos];
						i = (5) - s_scoutInfo[index * 10 + 4];
						if (random(1, 100) <= (10 * i)) {
							int playerId = s_playerListIndex[random(0, s_playerListCount - 1)];
							int tmpVal = (getPlayerStats(playerId,
														 5) & 0x7F) | 0x80;
							setPlayerStats(playerId, tmpVal, 5, false);

							pushEvent(17, index, playerId, -1, -1);
						}
					}
				}
			}
		}
		for (int p = 0; p < 2 ; ++p) {
			int pos = 598 + p * 6;
			if (s_myTeamData[pos] == -1) {
			} else if (s_myTeamData[pos + 1] == -1) {
			} else {
				byte index = s_myTeamData[pos];
				if (s_myTeamData[pos + 1] != 0) {
					short playerId = readShort_big(s_myTeamData, pos + 3);
					int ret = playerId * 31 + 5;
					i = (int) s_scoutInfo[index * 10 + 6];
					money = getActualValue(playerId);
					if (i != 0) {
						// The reported value is shifted randomly by up to ±5% per point. A value
						// of 2 gives ±10%.
						money = money * (100 + random((-5) * i, 5 * i)) / 100;
					}

					pushEvent(14, playerId, money, -1, -1);
					if (random(1, 100) <= ((5 - i) * 20)) {
						s_rsPlayerInfo[ret] = (byte) ((s_rsPlayerInfo[ret] & 0x7F) | 0x80);
					}

					// Bytes 1..4 are cleared, but byte 0 keeps the scout assigned to the slot.
					for (i = 1; i < 5 ; ++i) {
						s_myTeamData[pos + i] = -1;
					}
				} else {
					s_myTeamData[pos + 2] -= 1;
					int nation = s_myTeamData[pos + 3];
					int pos2 = s_myTeamData[pos + 4];
					int request = s_myTeamData[pos + 5];
					if (s_myTeamData[pos + 2] == 0) {
						byte level = s_scoutInfo[index * 10 + 4];
						int count = 0;
						// One roll is made per 8 units of request. Cheat mode makes every roll
						// succeed.
						for (int j = 0; j < (request / 8); j += 1) {
							if (random(1, 100) <= SCOUT_LEGENDARY_POSSIBILITY [level] || s_cheatModeEnabled) {
								count += 1;
							}
						}
						int playerId;
						if (count > 0) {
							s_playerListCount = 0;
							int found = 0;
							tmp = s_totalPlayerCount - 40;
							for (; tmp < s_totalPlayerCount; tmp += 1) {
								// A position mask of 0 means any of the four position bits.
								if (pos2 == 0) {
									pos2 = 0xF;
								}
								if ((getPlayerPosition(tmp) & pos2) != 0) {
									// Nation 1..7 and nation above 7 use the two different
									// checkNation modes. Negative values exclude every player.
									if (nation != 0) {
										if (nation > 7) {
											if (!checkNation(false, tmp)) {
												continue;
											}
										} else if (nation >= 1 && nation <= 7) {
											if (!checkNation(true, tmp)) {
												continue;
											}
										} else {
											continue;
										}
									}
								} else {
									continue;
								}
								s_playerListIndex[found++] = tmp;
								s_playerListCount += 1;
							}
						}
						// No more legends are revealed than there are matching players. Picks are
						// random, so repeats are possible.
						if (s_playerListCount >= count) {
							i = count;
						} else {
							i = s_playerListCount;
						}
						if (i > 0) {
							for (tmp = 0; tmp < i; tmp += 1) {
								playerId = s_playerListIndex[random(0,
																	s_playerListCount - 1)];

								int tmpVal = (getPlayerStats(playerId,
															 5) & 0x7F) | 0x80;
								setPlayerStats(playerId, tmpVal, 5, false);
								setPlayerStats(playerId, s_currentYear - 2007, 15, false);
								s_bNewLegend = true;

								s_isSkipToMatch = false;
							}
						}

						pushEvent(13, index, i, -1, -1);
					}
					// When the countdown reaches zero, bytes 1..5 are cleared so the slot is
					// treated as idle.
					if (s_myTeamData[pos + 2] == 0) {
						for (i = 1; i < 6 ; ++i) {
							s_myTeamData[pos + i] = -1;
						}
					}
				}
			}
		}
	}

}
