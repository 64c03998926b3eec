public final class CPlayer extends Actor {
	public CTeam m_myTeam;
	public CTeam m_opTeam;
	public int m_inaccuracy;
	public int m_character;
	public byte m_starAbility = 0;
	public int m_curAbilityPow;
	public int m_curAbilityFinish;
	public boolean m_throughBallType;
	public boolean m_destReached;
	public boolean m_destChanged;
	public long m_waitEndsTick;
	public int m_nextState;

	public int m_currDir;
	protected int m_nextDir;

	// === 状态机参数 ===
	private int m_param1;
	private int m_param2;
	public int m_param3;

	public int m_idea = -1;        // 当前思惟操作类型
	public int m_ideaParam1;       // 参数 (用于 TRACE_PLAYER)
	public int m_preState;

	public static int s_passPointX;
	public static int s_passPointY;

	public static int s_shootMinY;
	public static int s_shootMaxY;

	public boolean m_isFocus;

	public static int s_power;

	public static CPlayer s_ballOwner;
	public static CPlayer s_ballFastOwner;

	public static int s_vectorX;
	public static int s_vectorY;

	public static CPlayer[] s_oneTwoPlayer = new CPlayer[2];

	/** Pass to a position. */
	public final void pass(int desX, int desY, int power) {
		m_nextState = 2;
		m_param1 = desX;
		m_param2 = desY;
		if (s_oneTwoPlayer[m_myTeam.m_ID] != null) {
			m_param1 = s_oneTwoPlayer[m_myTeam.m_ID].m_posX;
			m_param2 = s_oneTwoPlayer[m_myTeam.m_ID].m_posY;
		}
		if (CTeam.s_matchState == 0 && (m_myTeam.convertPos(m_param1) >= 0 || s_oneTwoPlayer[m_myTeam.m_ID] != null)) {
			// 非按距离计算的提前量有最小值
			boolean minOffset = true;
			int d;
			if (s_oneTwoPlayer[m_myTeam.m_ID] != null) {
				d = 0x10000 / ((Device.random(0, 1) == 0) ? 3 : 4);
			} else if ((m_character == 4 || m_throughBallType) && Device.random(0, 1) == 0) {
				d = 0x10000 / ((Device.random(0, 1) == 0) ? 2 : 3);
			} else {
				int dist = Device.fastDistance(m_param1 - m_posX, m_param2 - m_posY);
				d = dist >> 2;
				if (d > 0x10000 - dist) {
					d = 0x10000 - dist;
				}
				minOffset = false;
			}
			if (minOffset && d < 0x3000) {
				d = 0x3000;
			}
			if (m_myTeam.m_leftSide) {
				m_param1 += d;
			} else {
				m_param1 -= d;
			}
		}
		m_param3 = power;
	}
	public final void directPass(int x, int y) {
		m_preState = 2;
	}
	// 长传
	public final void longPass(int desX, int desY, int power) {
		m_nextState = 3;
		m_param1 = desX;
		m_param2 = desY;
		m_param3 = power;
	}

	// 射门
	public final void shoot(int power) {
		if (Device.s_whichHalf == 5) {
			// A penalty shot opens a 25-tick window and starts as a miss until resolved elsewhere.
			CTeam.s_penaltyEndTime = Device.s_tickCounter + 25;
			CTeam.s_penaltySuccessful = false;
		}

		if (calShootRange()) {
			int param, dunkMoveID, bardMoveID;
			boolean blockMan = m_opTeam.gkIsLastDefender();

			// Keeper-area test: keeper is at or beyond the shooter toward goal, and the shooter is
			// either short of 0x1E800 or wide by at least 0x2400 in y.
			boolean inKeeperArea = (m_myTeam.convertPos(m_opTeam.m_GK.m_posX) >= m_myTeam.convertPos(m_posX)
					&& (m_myTeam.convertPos(m_posX) < 0x1E800 || Math.abs(m_posY) >= 0x2400));
			int shotIQ = inKeeperArea ? 0 : 1;

			// 先决定射门瞄点的 x, y
			if (Math.abs(Actor.s_football.m_posX) > 0x20600) {
				m_param1 = m_myTeam.m_leftSide ? 0x21500 : -0x21500;
			} else {
				m_param1 = m_myTeam.m_leftSide ? 0x21000 : -0x21000;
			}

			int gkY = m_opTeam.m_players[0].m_posY;
			int adv = blockMan ? 1 : 2;
			// 确定目标
			if ((Device.random(0, 9) < 8) ^ (gkY >= 0))
				// 瞄远的点
			{
				// Near the keeper (shotIQ 0) inaccuracy widens the range; otherwise it narrows by
				// one unit. The limit never drops inside 0x2400.
				int limit = s_shootMaxY + (shotIQ == 0 ? (adv * m_inaccuracy) : -1);
				if (limit < 0x2400) {
					limit = 0x2400;
				}
				if (CTeam.s_matchState != 8 && shotIQ == 0) {
					// Averages the keeper's y with a fraction of the limit; finish 7 gives 0,
					// finish 0 gives 7/8 of the limit. When the keeper is last defender the low
					// end is pulled halfway toward the limit again.
					param = (((7 - m_curAbilityFinish) * limit >> 3) + gkY) >> 1;
					if (blockMan) {
						param = (param + limit) >> 1;
					}
				} else {
					param = gkY;
				}
				// The far-side range runs from param up to limit, so param must not exceed limit
				// for random to get an ordered pair.
				m_param2 = Device.random(param, limit);
			} else { // 瞄近的点
				int limit = s_shootMinY - (shotIQ == 0 ? adv * m_inaccuracy : -1);
				if (limit > -0x2400) {
					limit = -0x2400;
				}
				if (CTeam.s_matchState != 8 && shotIQ == 0) {
					param = (gkY + ((7 - m_curAbilityFinish) * limit >> 3)) >> 1;
					if (blockMan) {
						param = (param + limit) >> 1;
					}
				} else {
					param = gkY;
				}
				// Mirror of the far side: the range runs from limit (at most -0x2400) up to param.
				m_param2 = Device.random(limit, param);
			}

			// 计算射门方向与朝向球门方向之间的夹角
			dunkMoveID = dirDifference(dirTo(m_myTeam.convertPos(0x21000) - m_posX, -m_posY), m_currDir);
			// 得到射门者到瞄点之间的距离
			bardMoveID = Device.fastDistance(m_posX - m_param1, m_posY - m_param2);

			// 若射门者有此技能则视为正面触球
			if ((m_starAbility & 1) != 0) {
				dunkMoveID = 0;
			}
			// 守门员位于射门路线上且距离较近时
			int miscMoveID = m_opTeam.m_GK.m_posX;
			int beatenLead = m_opTeam.m_GK.m_posY;
			int bounceMove = Device.fastDistance(miscMoveID - m_posX, beatenLead - m_posY);
			// One shot in three that passes close to the keeper (under 0x4000 and nearer the
			// shooter than the aim point) becomes a shortened kick into the keeper instead.
			if (Device.random(0, 2) == 0
					&& Device.isPointBetweenTwoPoints(miscMoveID, beatenLead, m_posX, m_posY, m_param1, m_param2)
					&& bounceMove < 0x4000 && bounceMove < Device.fastDistance(miscMoveID - m_param1, beatenLead - m_param2)) {
				m_param3 = power + Device.random(0, m_inaccuracy);
				// 调整出球点离球员的距离
				int kick = (bardMoveID >> 1) + bardMoveID * (Device.random(4, 9) - 1) / 11;
				// 计算出一个方向向量
				parseVector(kick, (m_param1 - m_posX) >> 8, (m_param2 - m_posY) >> 8);
				m_param1 = m_posX + s_vectorX;
				m_param2 = m_posY + s_vectorY;
				m_idea = 4;
				m_nextState = 3;
				return;
			}

			// 根据距离确定力度下限
			if ((miscMoveID = ((bardMoveID >> 8) - 112) * 12 / 376) < 0) {
				miscMoveID = 0;
			}

			s_power = Device.random(miscMoveID, (!blockMan && shotIQ == 0) || CTeam.s_matchState == 8 ? 12 : 6);

			if (CTeam.s_matchState == 5 || CTeam.s_matchState == 7) {
				s_power = Device.random(6, 12);
			}
			// Power under 6 zeroes m_param3, except in match state 8.
			if (s_power < 6 && CTeam.s_matchState != 8) {
				m_param3 = 0;
			} else {
				m_param3 = power + Device.random(0, m_inaccuracy);
			}

			// Shot length is cut by the power ability, then lengthened by s_power/11 of the
			// distance.
			miscMoveID = bardMoveID - (m_curAbilityPow * 5120 * bardMoveID / 300 >> 8);
			miscMoveID += bardMoveID * (s_power - 1) / 11;

			// A larger angle off the goal direction shortens the shot: 4 keeps 40%, ±3 keeps 60%,
			// ±2 keeps 80%.
			if (dunkMoveID == 4) {
				miscMoveID = miscMoveID * 40 / 100;
			} else if (dunkMoveID == -3 || dunkMoveID == 3) {
				miscMoveID = miscMoveID * 60 / 100;
			} else if (dunkMoveID == -2 || dunkMoveID == 2) {
				miscMoveID = miscMoveID * 80 / 100;
			}
			// 计算出球向量
			parseVector(miscMoveID, (m_param1 - m_posX) >> 8, (m_param2 - m_posY) >> 8);
			m_param1 = m_posX + s_vectorX;
			m_param2 = m_posY + s_vectorY;

			m_nextState = 4;
		} else {
			m_nextState = 3;
			if (m_myTeam.m_leftSide ? m_posX > -0xbc00 : m_posX < 0xbc00) {
				selectPassPoint(m_currDir, 2);
			} else {
				selectPassPoint(m_myTeam.m_leftSide ? 2 : 6, 3);
			}
			m_param1 = s_passPointX;
			m_param2 = s_passPointY;
			m_param3 = 0;
		}
	}

	public final void directShoot() {
		m_preState = 4;
	}

	public final void tackle() {
		if (m_opTeam.m_GK.m_currState != 8) {
			m_nextState = 5;
		}
	}

	public final void slideTackle() {
		if (m_opTeam.m_GK.m_currState != 8) {
			m_nextState = 6;
		}
	}

	// 救球
	public final void saveball() {
		m_nextState = 7;
	}

	// 开始盯人
	public final void tracePlayerBegin(int target) {
		m_idea = 0;
		m_ideaParam1 = target;
	}
	public final void tracePlayerEnd() {
		m_idea = (s_ballOwner == null && s_ballFastOwner == null && m_isFocus) ? 1 : -1;
	}

	/** Emote action.
	 *  p1: Target X or direction, p2: Target Y or duration, p3: Mode ID */
	public final void emote(int p1, int p2, int act) {
		m_nextState = 11;
		m_param1 = p1;
		m_param2 = p2;
		m_param3 = act;
		
		if (act == 1 || act == 3 || act == 6 || act == 2) {
			int dir = m_currDir;
			if (act == 1) {
				dir = dirTo(m_param1 - m_posX, m_param2 - m_posY);
				m_nextDir = dir;
				m_destReached = false;
				m_destChanged = true;
				m_waitEndsTick = 0;
			}
			// 斜向时转为下一个正方向
			if (((dir & 0x1) != 0) && act != 3 && act != 1) {
				m_nextDir = (dir + 1) & 7;
			}
		}
		
		if (act == 18) {
			m_nextDir = m_currDir;
			m_destReached = true;
			m_waitEndsTick = Device.s_tickCounter + p2;
		}
		
		if (act == 19) {
			m_nextDir = p1;
			m_destReached = false;
			m_destChanged = true;
			m_waitEndsTick = 0;
		}
	}

	/** Feint Action */
	public final void feint(int act) {
		m_nextState = 13;
		m_param3 = act;
		m_destReached = false;
		m_destChanged = true;
	}

}
