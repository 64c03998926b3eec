import javax.microedition.rms.RecordStore;

public final class CState extends Device  {

	public static int s_matchUpdate;
		
	final static int s_managerObjTitle[] = {
        IDS_MANAGER_OBJ_TITLE_0,
        IDS_MANAGER_OBJ_TITLE_1,
        IDS_MANAGER_OBJ_TITLE_2,
        IDS_MANAGER_OBJ_TITLE_3,
	};
	

	final static int s_managerNationality[] = {
		IDS_PLAYER_NATIONALITY_0,
        IDS_PLAYER_NATIONALITY_1,
        IDS_PLAYER_NATIONALITY_2,
        IDS_PLAYER_NATIONALITY_3,
        IDS_PLAYER_NATIONALITY_4,
        IDS_PLAYER_NATIONALITY_5,
        IDS_PLAYER_NATIONALITY_6,
        IDS_PLAYER_NATIONALITY_7,
        IDS_PLAYER_NATIONALITY_8,
        IDS_PLAYER_NATIONALITY_9,
        IDS_PLAYER_NATIONALITY_10,
        IDS_PLAYER_NATIONALITY_11,
        IDS_PLAYER_NATIONALITY_12,
        IDS_PLAYER_NATIONALITY_13,
        IDS_PLAYER_NATIONALITY_14,
        IDS_PLAYER_NATIONALITY_15,
        IDS_PLAYER_NATIONALITY_16,
        IDS_PLAYER_NATIONALITY_17,
        IDS_PLAYER_NATIONALITY_18,
        IDS_PLAYER_NATIONALITY_19,
        IDS_PLAYER_NATIONALITY_20,
        IDS_PLAYER_NATIONALITY_21,
        IDS_PLAYER_NATIONALITY_22,
        IDS_PLAYER_NATIONALITY_23,
        IDS_PLAYER_NATIONALITY_24,
	};

	static String s_managerInfoValue[] = new String[7];

	public static  int s_managerObjective; //0~3//目标
	public static  int s_managerPorait;	// index into s_managerNationality
	
	public static int s_inputYearIndex;
	public static int s_inputMonthIndex;
	public static int s_inputDayIndex;

	public static  int s_managerFireMessage;

	public static  int s_managerFireType;

	public static  int s_managerOfferTeamMax;
	public static  int s_managerOfferTeammin;
	public static int s_managerOffereTeam[]  = {
		2,2,
		4,3,
		5,4
	};

	public static short s_managerOfferTeams[] = new short[3];
	public static int s_managerOfferTeamCount;

	public static byte s_allLeagueTeamBackUp[];		

	private final static void drawTable(final int x, final int y, final int h, final int v, final int row, final int column, final int[] title, final int[] line, final String[] content) {
		g.setClip(0, 0, 240, 298);

		final int hStep = h / column;
		final int vStep = v / row;

		for (int i = 1; i < row; i++) {
			drawImageString(g, getString(line[i - 1]), x, y + 3 + i * vStep, 1, 1, 2);
		}
		
		for (int i = 1; i < column; i++) {
			drawImageString(g, getString(title[i - 1]), x  + 20 + i * hStep + (column >= 4?(i==4 ? 5:15):(24+4)), y + 3, 1, 2, 1);
		}

		for (int i = 1; i < row; i++) {
			for (int j = 1; j < column; j++) {
				drawImageString(g, content[(i - 1) * (column - 1) + j - 1], x + 20+ j * hStep + (column >= 4?(j==4 ? 5:15):(24+4)), y + 3 + i * vStep, 1, 2, 3);
			}
		}
	}

	private final static void saveMangerInfor(final boolean isSave, final boolean fir) {
		try {
			RecordStore recordStore = null;
			if ((recordStore = RecordStore.openRecordStore("minfo", true)) != null) {
				if (isSave) {
					// Each name is saved as two bytes per char, so the stored length is twice the
					// char count; a 3-char name stores 6.
					s_mangerFirstNameLength = (s_managerInfoValue[0].toCharArray().length << 1);
					s_mangerSecondNameLength = (s_managerInfoValue[1].toCharArray().length << 1);
					
					// The record is a fixed 60 bytes: 2 length bytes, both names, then 5 one-byte
					// fields, so the names together can hold at most 26 chars.
					s_SaveBuf = new byte[60];

					// Lengths are stored as one signed byte each and read back without masking, so
					// a name longer than 63 chars would come back negative.
					s_SaveBuf[0] = (byte)s_mangerFirstNameLength;
					s_SaveBuf[1] = (byte)s_mangerSecondNameLength;
					for (int i = 0; i < s_mangerFirstNameLength>>1; i ++) {
						s_SaveBuf[2+(i<<1)] = (byte)((s_managerInfoValue[0].charAt(i) >> 8) & 0xFF);
						s_SaveBuf[2+(i<<1)+1] = (byte)(s_managerInfoValue[0].charAt(i) & 0xFF);
					}
					for (int i = 0; i < s_mangerSecondNameLength>>1; i ++) {
						s_SaveBuf[2+(i<<1)+s_mangerFirstNameLength] = (byte)((s_managerInfoValue[1].charAt(i) >> 8) & 0xFF);
						s_SaveBuf[2+(i<<1)+1+s_mangerFirstNameLength] = (byte)(s_managerInfoValue[1].charAt(i) & 0xFF);
					}

					// Year, month and day are stored as indices, not values; loading adds 1947 to
					// the year and 1 to month and day.
					s_SaveBuf[2+s_mangerFirstNameLength+s_mangerSecondNameLength] = (byte)s_inputYearIndex;
					s_SaveBuf[2+s_mangerFirstNameLength+s_mangerSecondNameLength+1] = (byte)s_inputMonthIndex;
					s_SaveBuf[2+s_mangerFirstNameLength+s_mangerSecondNameLength+2] = (byte)s_inputDayIndex;
										
					s_SaveBuf[2+s_mangerFirstNameLength+s_mangerSecondNameLength+3] = (byte)s_managerObjective;
					s_SaveBuf[2+s_mangerFirstNameLength+s_mangerSecondNameLength+4] = (byte)s_managerPorait;
										
					// Record ids start at 1, so an empty store first gets a record added, making
					// the following setRecord on id 1 valid.
					if (recordStore.getNumRecords() <= 0) {
						recordStore.addRecord(s_SaveBuf, 0, s_SaveBuf.length);
					}
					recordStore.setRecord(1, s_SaveBuf, 0, s_SaveBuf.length);
				} else {
					// The fir flag skips loading entirely, leaving the current manager info
					// untouched.
					if (!fir) {
						s_SaveBuf = new byte[60];
						recordStore.getRecord(1, s_SaveBuf, 0);
						s_mangerFirstNameLength = s_SaveBuf[0];
						s_mangerSecondNameLength = s_SaveBuf[1];
						char c[] = new char[s_mangerFirstNameLength>>1];
						for (int i = 0; i < s_mangerFirstNameLength>>1; i ++) {
							// Each char is rebuilt high byte first, matching the save order;
							// masking with 0xFF stops sign extension of bytes above 0x7F.
							c[i] = (char) ((s_SaveBuf[2+(i<<1)] & 0xFF) << 8 | (s_SaveBuf[2+(i<<1)+1] & 0xFF));
						}
						s_managerInfoValue[0] = new String(c);

						c = new char[s_mangerSecondNameLength>>1];
						for (int i = 0; i < s_mangerSecondNameLength>>1; i ++) {
							c[i] = (char) ((s_SaveBuf[2+(i<<1)+s_mangerFirstNameLength] & 0xFF) << 8 | (s_SaveBuf[2+(i<<1)+1+s_mangerFirstNameLength] & 0xFF));
						}
						s_managerInfoValue[1] = new String(c);

						String tempStr;
						
						// A stored year index of 0 shows as 1947, and an index of 5 as 1952.
						s_managerInfoValue[2] = ""+(1947+s_SaveBuf[2+s_mangerFirstNameLength+s_mangerSecondNameLength]);
						
						// A month index of 2 becomes "03", zero-padded to two digits.
						tempStr = ""+(s_SaveBuf[2+s_mangerFirstNameLength+s_mangerSecondNameLength+1]+1);
						if (tempStr.length() == 1) {
							tempStr = "0"+tempStr;
						}
						s_managerInfoValue[3] = tempStr;

						tempStr = ""+(s_SaveBuf[2+s_mangerFirstNameLength+s_mangerSecondNameLength+2]+1);
						if (tempStr.length() == 1) {
							tempStr = "0"+tempStr;
						}
						s_managerInfoValue[4] = tempStr;
						
						// Slot 6 gets the objective title and slot 5 the nationality, the reverse
						// of their order in the record.
						s_managerInfoValue[6] = getString(s_managerObjTitle[s_SaveBuf[2+s_mangerFirstNameLength+s_mangerSecondNameLength+3]]);
						s_managerInfoValue[5] = getString(s_managerNationality[s_SaveBuf[2+s_mangerFirstNameLength+s_mangerSecondNameLength+4]]);
						
						s_inputYearIndex = s_SaveBuf[2+s_mangerFirstNameLength+s_mangerSecondNameLength];
						s_inputMonthIndex = s_SaveBuf[2+s_mangerFirstNameLength+s_mangerSecondNameLength+1];
						s_inputDayIndex = s_SaveBuf[2+s_mangerFirstNameLength+s_mangerSecondNameLength+2];
										
						s_managerObjective = s_SaveBuf[2+s_mangerFirstNameLength+s_mangerSecondNameLength+3];
						s_managerPorait = s_SaveBuf[2+s_mangerFirstNameLength+s_mangerSecondNameLength+4];
										
					}
				}
				recordStore.closeRecordStore();
				
				// The shared buffer is dropped after every load or save, so callers must not
				// expect it to survive.
				s_SaveBuf = null;
			}
		} catch (Exception e) {
			// a failing record store leaves the manager info unchanged
		}
	}

	/**
	 * Sets a message code from how the team's ability rank compares with its league position; odd
	 * league indices use codes 1 to 3 and return on the first match.
	 */
	private final static void getManagerFireMessage() {

		final byte teamLevel = getTeamRankByAbility(s_humanTeamBackUp, getLeagueTeamByAbility(s_myLeagueIndex));
		final int teamLeagueRank = s_mangerResult[0]+1;
		if ((s_myLeagueIndex&1)==1) {
			// Code 1 needs an ability rank of 6 or worse and a finish in the last five places, for
			// example 16th or lower in a 20-team league.
			if (teamLevel >= 6 && teamLeagueRank >= s_leagueTeamCount[s_myLeagueIndex]-4) {
				s_managerFireMessage = 0x01;
				return;
			}
			if (teamLevel == 1 && teamLeagueRank >3) {
				s_managerFireMessage = 0x02;
				return;
			}
			if (teamLevel >= s_leagueTeamCount[s_myLeagueIndex]-6
				&& teamLeagueRank <= 3) {
				s_managerFireMessage = 0x03;
				return;
			}
		} else {
			if (teamLevel >= 6 && teamLeagueRank >= s_leagueTeamCount[s_myLeagueIndex]-3) {
				s_managerFireMessage = 0x04;
			} else if (teamLevel == 1 && teamLeagueRank > 6) {
				s_managerFireMessage = 0x05;	
			} else if (teamLeagueRank >= s_leagueTeamCount[s_myLeagueIndex]-3) {
				s_managerFireMessage = 0x06;	
			} else if ((teamLeagueRank > 6) && (teamLeagueRank <= 10) && 
				teamLevel >= s_leagueTeamCount[s_myLeagueIndex]-3) {
				s_managerFireMessage = 0x07;
			} else if ((teamLeagueRank <= 6) && (teamLeagueRank > 1) && 
				(teamLevel >= 10)) {
				s_managerFireMessage = 0x08;	
			}

			// In even leagues the later cup checks can override the code set above.
			boolean isCup = false;
			int count = getCupCount();
			if (teamLeagueRank == 1) {
				count ++;
				// The first league win pushes event 11 once and marks s_matchUpdate, which
				// afterwards goes no higher than 2.
				if (s_matchUpdate == 0) {
					isCup = true;
					s_matchUpdate = 1;
					pushEvent(11, 1, 1, -1, -1);
				}
			}
			if (teamLevel >=6 && count == 1) {
				s_managerFireMessage = 0x09;
				return;
			}
			if (count == 2) {
				s_managerFireMessage = 0x0A;
				if (s_matchUpdate < 2 && isCup == false) {
					s_matchUpdate ++;
					pushEvent(11, 1, 2, -1, -1);
				}
			} else if (count >= 3) {
				s_managerFireMessage = 0x0B;
				if (s_matchUpdate < 2 && isCup == false) {
					s_matchUpdate ++;
					pushEvent(11, 1, 2, -1, -1);
				}
			}
		}
	}

	/**
	 * Counts how many of the three result slots after the league slot have the low bit set,
	 * skipping -1.
	 */
	private final static int getCupCount() {
		int ret = 0;
		for (int i = 2; i <= 4; i ++) {
			if ((s_mangerResult[i-1]&0x01) != 0 && s_mangerResult[i-1] != -1) {
				ret ++;
			}
		}
		return ret;
	}

	/**
	 * Turns the message code into a fire type using random(0,9) rolls, then builds the ability
	 * range for offered teams.
	 */
	private final static void checkFireOrGoOn() {
		s_managerOfferTeamMax = -1;
		s_managerOfferTeammin = -1;

		int temp;
		switch (s_managerFireMessage) {
		case 0x01:
			// A roll below 6 gives about a 60 percent chance, if random(0,9) covers ten values.
			if ((temp=random(0,9)) < 6) {
				s_managerFireType = 0x01;
			}
			break;
		case 0x02:
			if ((temp=random(0,9)) < 3) {
				s_managerFireType = 0x01;
			}
			break;
		case 0x03:
			s_managerFireType =0x02;
			break;
		case 0x04:
			s_managerFireType =0x03;
			break;
		case 0x05:
			if ((temp=random(0,9)) < 4) {
				s_managerFireType = 0x03;
			} else {
				s_managerFireType = 0x02;
			}
			break;
		case 0x06:
			if ((temp=random(0,9)) < 4) {
				s_managerFireType = 0x02;
			}
			break;
		case 0x07:
			if ((temp=random(0,9)) < 8) {
				s_managerFireType = 0x02;
			}
			break;
		case 0x08:
			if ((temp=random(0,9)) < 8) {
				s_managerFireType = 0x02;
			}
			break;
		case 0x09:
			if ((temp=random(0,9)) < 8) {
				s_managerFireType = 0x02;
			}
			break;
		case 0x0A:
			if ((temp=random(0,9)) < 8) {
				s_managerFireType = 0x02;
			}
			break;
		case 0x0B:
			s_managerFireType = 0x02;
			break;
			
		}

		// s_managerOffereTeam holds only three max/min pairs, so just codes 3, 4 and 5 index
		// inside it; the pair for code 4 is max 4, min 3.
		if (s_managerFireMessage >= 0x03) {
			s_managerOfferTeamMax = s_managerOffereTeam[((s_managerFireMessage-0x03)<<1)+0];
			s_managerOfferTeammin = s_managerOffereTeam[((s_managerFireMessage-0x03)<<1)+1];
		}

		if (s_managerFireType == 0x01) {
			pushEvent(9, -1, -1, -1, -1);
		} else if (s_managerFireType == 0x02) {
			getOfferTeams();
			for (int i = 0; i < s_managerOfferTeamCount; i ++) {
				pushEvent(10, s_managerOfferTeams[i], -1, -1, -1);
			}
		} else if (s_managerFireType ==0x03) {
			pushEvent(9, -1, -1, -1, -1);
			getOfferTeams();
			for (int i = 0; i < s_managerOfferTeamCount; i ++) {
				pushEvent(10, s_managerOfferTeams[i], -1, -1, -1);
			}
		}
	}

	/**
	 * Draws between one and three distinct random teams whose ability falls within the offer
	 * range.
	 */
	private final static void getOfferTeams() {
		if (s_allLeagueTeamBackUp == null) {
			s_allLeagueTeamBackUp = new byte[204];
		}
		// The team table is backed up before the resort and restored at the end, so the rest of
		// the game sees its original order.
		System.arraycopy(s_allLeagueTeam, 0, s_allLeagueTeamBackUp, 0, s_allLeagueTeamBackUp.length);
		resortAllLeagueTeams(false);

		clearShortArray(s_managerOfferTeams, (short)-1);
		s_managerOfferTeamCount = 0;
		final int offerMaxCount = random(1, 3);
		int offerCount = 0;
		for (int i = 0; i < offerMaxCount; ) {
			final short teamIndex = (short)random(0, 203);
			if (teamIndex == s_humanTeamBackUp) {
				continue;
			}
			if (getTeamLevel(teamIndex) == 1) {
				continue;
			}
			byte ability = countTAblityByPlayer(teamIndex, false);
			// Only draws that pass the filters above count toward the cap, so the cap of 1500 does
			// not cover rejected draws of the human team or level-1 teams.
			offerCount ++;
			if (offerCount > 1500) {
				break;
			}
			if (ability <= s_managerOfferTeamMax && ability >= s_managerOfferTeammin) {
				boolean exist = false;
				// A team already chosen is skipped so that no offer appears twice.
				for (int k = 0; k < 3; k ++) {
					if (s_managerOfferTeams[k] == teamIndex) {
						exist = true;
						break;
					}
				}
				if (exist == false) {
					
					s_managerOfferTeams[i] = teamIndex;
					s_managerOfferTeamCount ++;
					i ++;
				}
			}
		}
		System.arraycopy(s_allLeagueTeamBackUp, 0, s_allLeagueTeam, 0, s_allLeagueTeamBackUp.length);
		s_allLeagueTeamBackUp = null;
	}


}
