public final class CTeam {
	public static CTeam[] s_teams;

	public CPlayer[] m_players = new CPlayer[18];

	public int m_ID;

	public int m_type;

	public boolean m_leftSide;

	public int m_state = -1;

	static public int s_matchState = -1;

	static public int s_period;

	public static int s_Lastperiod = s_period;

	public static int s_Nextperiod = s_period;

	static public int s_ctrMatchState;

	protected int[] m_commandList = new int[176];

	private int[] m_commandIndex = new int[11];

	public static boolean s_isGKSavingPenalty;

	private static int SHOOT_DANGER_DISTANCE = 76800;

	public static int s_GKGetBallFrame;

	private long m_ctrGKGuardPos;

	public static int s_ballRealDestY = -1;

	public static int s_savePenaltyDir;

	public static int s_shootoutRound;

	/**
	 * Records the current period as the last one and restarts the switch counter; s_period itself
	 * changes only later, in updatePeriodSwitch.
	 */
	private static void setPeriodSwitch(int nextPeriod) {
		s_Lastperiod = s_period;
		s_Nextperiod = nextPeriod;
		s_ctrPeriodSwitching = 0;
		s_periodSwitching = true;
	}

	public static boolean s_periodSwitching = false;

	public static int s_ctrPeriodSwitching = 0;

	/**
	 * Called once per frame while a switch is in progress: the period changes on the eighth call
	 * and the switch ends on the sixteenth, resetting the match-state counter.
	 */
	public static void updatePeriodSwitch() {
		if (s_ctrPeriodSwitching == 8) {
			s_period = s_Nextperiod;

		}
		if (s_ctrPeriodSwitching == 16) {
			s_ctrMatchState = 0;
			s_periodSwitching = false;
		}
		s_ctrPeriodSwitching++;
	}

	static private int getNextPenaltyKickerID(int teamID) {
		int id = 0;
		for (int i = 0; i < 11; i++) {
			if (s_teams[teamID].m_players[i].m_court == 0) {
				id++;
			}
		}
		// pick the kicker counting back from the last one on court, one per two rounds
		int kickerIndex = (((id - 1) - (s_shootoutRound >> 1)) + id) % id;
		int index = 0;
		int i;
		for (i = 0; i < 11; i++) {
			if (s_teams[teamID].m_players[i].m_court == 0) {
				if (kickerIndex == index) {
					return i;
				}
				index++;
			}
		}
		// Reached only when no on-court player matched the index; the result is then 11.
		return i;
	}

	/**
	 * Chooses the goalkeeper's tactic state (14, 15, 16, 17 or 18) from ball position and
	 * ownership and queues commands for player slot 0, the keeper. Most branches clear the slot-0
	 * command queue before adding, so earlier orders never mix with new ones.
	 */
	private void gkTakeCoachOrder(CPlayer goalKeeper, int disToBall) {
		// don't move when penalty taken
		if (Device.s_whichHalf == 5
				&& !CTeam.s_isGKSavingPenalty) {
			return;
		}
		boolean safe = false;
		int absBallX = Math.abs(Actor.s_football.m_posX);
		int destX = 0, destY = 0;

		// Dangerous means the ball is behind the keeper's x toward his own goal, within 9216 of
		// the centre line in y, and in none of the excluded ball states.
		boolean whetherDangerous = (m_leftSide ? (Actor.s_football.m_posX < goalKeeper.m_posX)
				: (Actor.s_football.m_posX > goalKeeper.m_posX))
				&& (Math.abs(Actor.s_football.m_posY) < 9216)
				&& (Actor.s_ball_state != 0)
				&& (Actor.s_ball_state != 1)
				&& (Actor.s_ball_state != 2)
				&& (Actor.s_ball_state != 10)
				&& (Actor.s_ball_state != 9);
		if ((CPlayer.s_ballOwner == null) && (CPlayer.s_ballFastOwner == null)) {
			destX = m_leftSide ? (-133120) : (133120);
			destY = (s_ballRealDestY != -1) ? (s_ballRealDestY)
					: (Actor.s_football.m_destY);
			// The target counts as safe when its y is within 9472 of centre, or when the keeper is
			// within 10240 of it and it lies within 10496. && binds tighter than ||, so the
			// keeper-distance test only applies together with the wider range.
			safe = (destY <= 9472 && destY >= -9472)
					|| (Math.abs(goalKeeper.m_posY - destY) < 10240)
					&& (destY <= 10496 && destY >= -10496);
			// With the ball already at rest near the goal line, the keeper goes to the ball itself
			// instead of the goal-line point.
			if (safe
					&& Actor.s_ballDestReached
					&& Actor.s_ball_state != 1
					&& Actor.s_ball_state != 2
					&& Actor.s_ball_state != 10
					&& Actor.s_ball_state != 9
					&& absBallX > 121856) {
				destX = Actor.s_football.m_posX;
				destY = Actor.s_football.m_posY;
			}
		}
		if (safe && (goalKeeper.m_tacState != 17)
				&& ((CPlayer.s_ballLastPlayer == null) || (CPlayer.s_ballLastPlayer.m_myTeam.m_ID != m_ID))
				&& (absBallX < 135168)
				&& (absBallX > SHOOT_DANGER_DISTANCE)
				&& (s_matchState == 0 || s_period != 0 && s_period != 3)
				&& (s_isGKSavingPenalty || (goalKeeper.m_destX != destX) || (goalKeeper.m_destY != destY))) {
			goalKeeper.m_tacState = 17;
			goalKeeper.m_destX = destX;
			goalKeeper.m_destY = destY;
			deleteAllCommand(0);
		}

		if ((!s_isGKSavingPenalty)
				&& m_state == -1
				&& (goalKeeper.m_tacState != 17)
				&& (CPlayer.s_ballOwner == null)
				&& (CPlayer.s_ballFastOwner == null)
				&& ((CPlayer.s_ballLastOwner == null) || (CPlayer.s_ballLastOwner.m_myTeam.m_ID != m_ID))
				&& (Actor.s_ball_state != 2)
				&& (Actor.s_ball_state != 9)) {
			CPlayer nearestToBallTeamPlayer = CPlayer.findNearestToBallInTeam(
					m_ID, true);
			if ((nearestToBallTeamPlayer != null)
					&& (nearestToBallTeamPlayer.m_Number == 0)
					&& (Actor.s_football.m_posY < 24192)
					&& (Actor.s_football.m_posY > -24192)) {
				CPlayer nearestPlayer = CPlayer.findNearestToBallInTeam(
						1 - m_ID, false);
				CPlayer nearestOwnPlayer = CPlayer.findNearestToBallInTeam(
						m_ID, false);
				int ballDesX = Actor.s_ballDestReached ? Actor.s_football.m_posX
						: Actor.s_football.m_destX;
				int ballDesY = Actor.s_ballDestReached ? Actor.s_football.m_posY
						: Actor.s_football.m_destY;

				if ((Actor.s_ball_state == 10)
						|| (Actor.s_ball_state == 1)) {
					ballDesX = Actor.s_football.m_destX;
					ballDesY = Actor.s_football.m_destY;
				}
				int playerGoalDis = Device.fastDistance(nearestOwnPlayer.m_posX
						- ballDesX, nearestOwnPlayer.m_posY - ballDesY);
				int oppoGoalDis = Device.fastDistance(nearestPlayer.m_posX
						- ballDesX, nearestPlayer.m_posY - ballDesY);

				// The keeper comes out only when an opponent is at least as close as our nearest
				// player, the landing point is in our zone, and the keeper beats the opponent by
				// more than 3072.
				if ((playerGoalDis >= oppoGoalDis)
						&& isPointInMyFBZ(ballDesX, ballDesY)
						&& (((Device.fastDistance(goalKeeper.m_posX - ballDesX, goalKeeper.m_posY
								- ballDesY)) + 3072) < oppoGoalDis)
						&& (Actor.s_ball_state != 1)
						&& (Actor.s_ball_state != 10)) {
					deleteAllCommand(0);
					goalKeeper.m_tacState = 15;
				}
			}
		}

		switch (goalKeeper.m_tacState) {
		case 14:
			if ((CPlayer.s_ballOwner == null) && (CPlayer.s_ballFastOwner == null)) {
				if ((m_state == -1)
						&& ((isPointInMyFBZ(Actor.s_football.m_posX,
								Actor.s_football.m_posY) && (disToBall < 17920)
								&& gkIsLastDefender()
								&& (Actor.s_ball_state != 10)
								&& (Actor.s_ball_state != 1)
								&& (Actor.s_ball_state != 2)
								&& (Actor.s_ball_state != 9))
						|| ((disToBall < 71680)
								&& (Actor.s_ball_state == 10) && isPointInSmallMyFBZ(
									Actor.s_football.m_destX,
									Actor.s_football.m_destY)))
						|| whetherDangerous) {
					goalKeeper.m_tacState = 15;
					if (Actor.s_ball_state != 10) {
						deleteAllCommand(0);
						return;
					}
					int startFrame = 0, endFrame = 0;
					// Scans the next 30 predicted frames: startFrame is the first descending frame
					// below height 10240, endFrame the frame before the first descending one below
					// 13312. Reads up to index s_ctrFutureBallFrame+30, so the prediction arrays
					// must be that long.
					for (int i = Actor.s_ctrFutureBallFrame; i < Actor.s_ctrFutureBallFrame
							+ 30; i++) {
						if ((Actor.s_futureBallPosZ[i] < 10240)
								&& (Actor.s_futureBallPosZ[i] > 0)
								&& (Actor.s_futureBallPosZ[i + 1] < Actor.s_futureBallPosZ[i])) {
							if (startFrame == 0) {
								startFrame = i;
							}
						}
						if ((Actor.s_futureBallPosZ[i] < 13312)
								&& (Actor.s_futureBallPosZ[i] > 0)
								&& (Actor.s_futureBallPosZ[i + 1] < Actor.s_futureBallPosZ[i])) {
							endFrame = i - 1;
							break;
						}
					}
					// The catch frame is random in the range; if no frame matched, both stay 0 and
					// frame 0 is used.
					s_GKGetBallFrame = Device.random(startFrame, endFrame);
					int x = Actor.s_futureBallPosX[s_GKGetBallFrame], y = Actor.s_futureBallPosY[s_GKGetBallFrame];

					// A catch point inside 17408 of centre and beyond 121856 in x is at the goal
					// mouth, so state 15 is kept and the keeper runs for the ball; otherwise he
					// falls back to state 14.
					if ((y > -17408) && (y < 17408)
							&& Math.abs(x) > 121856) {
						deleteAllCommand(0);
						return;
					}
					goalKeeper.m_tacState = 14;
				}
			} else {
				if ((CPlayer.s_ballOwner != null)
						&& (goalKeeper.m_withBall)) {
					deleteAllCommand(0);

					CPlayer.s_ballOwner.m_tacState = 16;
					return;
				}
				if (m_state == -1) {
					int playerDarkDis = Device.fastDistance(Actor.s_football.m_posX
							+ (m_leftSide ? 135168 : -135168),
							Actor.s_football.m_posY);
					if (isPointInMyFBZ(Actor.s_football.m_posX,
							Actor.s_football.m_posY)
							&& ((disToBall < 10240)
									|| whetherDangerous || (playerDarkDis < (18 * goalKeeper.m_speed)))) {
						deleteAllCommand(0);
						goalKeeper.m_tacState = 15;
						return;
					}
				}
			}
			if ((m_state == -1)
					&& Actor.s_ball_state == 10
					&& goalKeeper.m_tacState != 15) {

				// During state 10 the keeper recentres on y=0 and keeps his current x.
				goalKeeper.m_destY = 0;

				if (goalKeeper.m_destY != goalKeeper.m_posY) {
					deleteAllCommand(0);
					addCommand(0, 1, goalKeeper.m_destX,
							goalKeeper.m_destY, -1);
					addCommand(0, 6, -1, -1, -1);
					return;
				}
				break;
			}
			// Post-increment means the guard position is recomputed only after a few frames of
			// waiting; the counter resets to 0 when a move is issued.
			if (m_ctrGKGuardPos++ > 3L && getGuardPos() && Actor.s_ball_state != 10) {
				deleteAllCommand(0);
				addCommand(0, 1, goalKeeper.m_destX,
						goalKeeper.m_destY, -1);
				addCommand(0, 6, -1, -1, -1);
				m_ctrGKGuardPos = 0L;
				return;
			}
			break;
		case 15:
			if (((CPlayer.s_ballOwner == null) && (CPlayer.s_ballFastOwner == null))) {
				// When the keeper is close or the ball is nearly still, he goes to the ball's
				// current position rather than its destination.
				boolean noNeedCommand = (goalKeeper.m_disToBall < 10240)
						|| ((Device.fastDistance(Actor.s_football.m_vX,
								Actor.s_football.m_vY)) < 2048);
				int dirX = Actor.s_football.m_destX;
				int dirY = Actor.s_football.m_destY;

				if (Actor.s_ball_state == 10) {
					dirX = Actor.s_futureBallPosX[s_GKGetBallFrame];
					dirY = Actor.s_futureBallPosY[s_GKGetBallFrame];
					if ((Math.abs(dirY - goalKeeper.m_posY) < 128)
							&& (Math.abs(dirX - goalKeeper.m_posX) < 128)
							&& ((dirY > -17408) && (dirY < 17408))
							&& (Math.abs(dirX) > 121856)) {
						goalKeeper.m_tacState = 17;
					}
				}
				if (noNeedCommand) {
					dirX = Actor.s_football.m_posX;
					dirY = Actor.s_football.m_posY;
				}
				deleteAllCommand(0);

				addCommand(0, 1, dirX, dirY, 1);
				return;
			}
			if (CPlayer.s_ballOwner != null && goalKeeper.m_withBall) {
				deleteAllCommand(0);
				goalKeeper.m_tacState = 16;
				return;
			}
			if (m_state == -1) {
				deleteAllCommand(0);
				int goalX = m_leftSide ? -135168 : 135168;
				CPlayer ballHolder = CPlayer.s_ballOwner != null ? CPlayer.s_ballOwner
						: CPlayer.s_ballFastOwner;
				int interceptDir = CPlayer.dirTo(ballHolder.m_posX - goalX,
						ballHolder.m_posY);

				if (!checkGKInGardZone(goalKeeper.m_destX, goalKeeper.m_destY,
						ballHolder.m_posX, ballHolder.m_posY)) {
					getGuardPos();
					deleteAllCommand(0);
					addCommand(0, 1, goalKeeper.m_destX,
							goalKeeper.m_destY, 1);
					addCommand(0, 6, -1, -1, -1);
					return;
				}

				// Facing straight at the goal along the intercept line sends the keeper back to
				// guarding instead of charging.
				if (ballHolder.m_currDir == interceptDir) {
					goalKeeper.m_tacState = 14;
					m_ctrGKGuardPos = 0L;
					return;
				}
				int dis = Device.fastDistance(Actor.s_football.m_posX
						+ Actor.s_football.m_vX - goalKeeper.m_posX,
						Actor.s_football.m_posY + Actor.s_football.m_vY
								- goalKeeper.m_posY);
				if (dis < 3072 && disToBall < 5120) {
					addCommand(0, 100, -1, -1, -1);
					return;
				}

				if (disToBall >= 10240 && !(whetherDangerous)) {
					// (interceptDir + 4) & 7 is the opposite of the eight directions, so the
					// target sits 5120 from the ball on the goal side.
					CPlayer.parseVector(5120, ((interceptDir + 4) & 7));
					addCommand(0, 1, Actor.s_football.m_posX
							+ CPlayer.s_vectorX, Actor.s_football.m_posY
							+ CPlayer.s_vectorY, 1);
					return;
				}
				addCommand(0, 1, Actor.s_football.m_posX,
						Actor.s_football.m_posY, -1);
				return;
			}
			goalKeeper.m_tacState = 14;
			m_ctrGKGuardPos = 0L;
			return;
		case 16:
			// Passing is attempted on even hold counters unless the keeper holds it in hand, and
			// is forced once 48 is reached.
			if (!Actor.s_ball_heldbygk && (CPlayer.s_ctrWithBall % 2 == 0)
					|| CPlayer.s_ctrWithBall >= 48) {
				deleteAllCommand(0);
				int passdirection = m_leftSide ? 2 : 6;
				boolean passed = false;
				// Tries the three directions around the forward one at range 9 before the straight
				// one at range 6.
				for (int i = passdirection - 1; i <= (passdirection + 1); i++) {
					if (goalKeeper.selectPassPoint(i, 9)) {
						passed = true;
						break;
					}
				}
				if (!passed) {
					passed = goalKeeper.selectPassPoint(passdirection, 6);
				}

				if (!passed) {
					// Fallback: the next player between 1 and 10 receives the pass at that
					// player's destination.
					CPlayer.s_passPlayerNumber = getNextPlayerID(m_ID, 1,
							10, 1);
					CPlayer.s_passPointX = m_players[CPlayer.s_passPlayerNumber].m_destX;
					CPlayer.s_passPointY = m_players[CPlayer.s_passPlayerNumber].m_destY;
				}
				deleteAllCommand(CPlayer.s_passPlayerNumber);
				addCommand(CPlayer.s_passPlayerNumber, 12, -1,
						-1, 1);

				if (Math.abs(CPlayer.dirDifference(passdirection, goalKeeper.m_currDir)) > 1) {
					addCommand(0, 6, -1, -1,
							passdirection);
				}

				addCommand(0, 3, CPlayer.s_passPointX,
						CPlayer.s_passPointY, 5120);
			}
			if (CPlayer.s_ballOwner == null) {
				goalKeeper.m_tacState = 14;
				m_ctrGKGuardPos = 0L;
				return;
			}
			break;
		case 17:
			if (goalKeeper.m_currState != 7) {
				int id = 3;
				boolean saved = false;
				if (s_isGKSavingPenalty) {
					saved = true;
					CPlayer.s_savePointX = m_leftSide ? -135168
							: 135168;
					if (m_type == 1) {
						// Only type 1 teams pick a new random dive direction; others keep the
						// stored one.
						s_savePenaltyDir = Device.random(-1, 1);
					}

					if (s_savePenaltyDir == -1) {
						// 10239 keeps the save point just inside the 10240 bound used elsewhere.
						CPlayer.s_savePointY = -10239;
					} else if (s_savePenaltyDir == 1) {
						CPlayer.s_savePointY = 10239;
					} else {
						CPlayer.s_savePointY = 0;
					}
					CPlayer.s_savePointZ = (Actor.s_football.m_destZ < 6144) ? (0)
							: (11776);
				} else {
					int saveFrame = -1;
					if (Actor.s_ball_state == 10) {
						for (int i = Actor.s_ctrFutureBallFrame; i < Actor.s_ctrFutureBallFrame
								+ 3; i++) {
							if ((Math.abs(Actor.s_futureBallPosX[i]
									- goalKeeper.m_posX) < 256)
									&& (Math.abs(Actor.s_futureBallPosY[i]
											- goalKeeper.m_posY) < 256)) {
								saveFrame = i;
								break;
							}
						}
					} else if (m_leftSide ? (Actor.s_football.m_vX < 0 && Actor.s_football.m_posX > goalKeeper.m_posX)
							: (Actor.s_football.m_vX > 0 && Actor.s_football.m_posX < goalKeeper.m_posX)) {
						id = 0;
						for (int i = Actor.s_ctrFutureBallFrame; i < Actor.s_ctrFutureBallFrame
								+ 3; i++) {
							id++;
							if (safe
									&& (m_leftSide ? (Actor.s_futureBallPosX[i] <= -135168)
											|| (Actor.s_futureBallPosX[i] <= goalKeeper.m_posX)
											: (Actor.s_futureBallPosX[i] >= 135168)
													|| (Actor.s_futureBallPosX[i] >= goalKeeper.m_posX))) {
								saveFrame = i;
								break;
							}
						}
					}
					if ((saveFrame == -1)
							&& (Math.abs(Actor.s_futureBallPosX[0]) > Math
									.abs(goalKeeper.m_posX))) {
						id = 0;
						for (int i = Actor.s_ctrFutureBallFrame; i < Actor.s_ctrFutureBallFrame
								+ 3; i++) {
							id++;
							// Finds the predicted frame where the ball crosses the keeper's y,
							// with direction taken from the ball's y speed; i==0 avoids reading
							// index -1.
							if (((Actor.s_football.m_vY > 0) ?

							((Actor.s_futureBallPosY[i] >= goalKeeper.m_posY)
									&& (Actor.s_futureBallPosY[i == 0 ? 0 : i - 1] <= goalKeeper.m_posY))
									: ((Actor.s_futureBallPosY[i] <= goalKeeper.m_posY)
											&& (Actor.s_futureBallPosY[i == 0 ? 0
													: i - 1] >= goalKeeper.m_posY)))
									&& (Math
											.abs(Actor.s_futureBallPosX[i]) <= Math
											.abs(135168))) {
								saveFrame = i;
								break;
							}
						}
					}
					if (saveFrame >= 0) {
						CPlayer.s_savePointX = Actor.s_futureBallPosX[saveFrame];
						CPlayer.s_savePointY = Actor.s_futureBallPosY[saveFrame];
						CPlayer.s_savePointZ = Actor.s_futureBallPosZ[saveFrame];
						saved = true;
					}
				}
				if (saved) {
					if ((m_commandList[0] != 12)
							&& (id == 3)) {
						deleteAllCommand(0);
						boolean firstPlayerCatch = (Device.random(0, 100) < 10 * goalKeeper.m_curAbilityReact) ? false
								: true;
						if (!firstPlayerCatch) {
							addCommand(0, 12, -1, -1, 1);
						}
					} else {
						deleteAllCommand(0);
					}
					if (goalKeeper.m_currDir != goalKeeper.m_dirToBall)
						addCommand(0, 6, -1, -1,
								goalKeeper.m_dirToBall);
					addCommand(0, 100, -1, -1, -1);
					return;
				}
				if (CPlayer.s_ballOwner != null) {
					if (goalKeeper.m_withBall) {
						deleteAllCommand(0);
						goalKeeper.m_tacState = 16;
						return;
					}
					goalKeeper.m_tacState = 14;
					m_ctrGKGuardPos = 0L;
					return;
				}
				if (m_commandIndex[0] == 0
						&& (Actor.s_ball_state != 10)) {
					if (safe) {
						if (isPointInMyFBZ(Actor.s_football.m_posX,
								Actor.s_football.m_posY) && (Device
								.fastDistance(Actor.s_football.m_vX,
										Actor.s_football.m_vY)) < 2300) {
							addCommand(0, 1, Actor.s_football.m_posX,
									Actor.s_football.m_posY, -1);
							return;
						}
						// if you can't get to the ball, go to defense
						// point.
						addCommand(0, 1, goalKeeper.m_destX,
								goalKeeper.m_destY, 1);
						addCommand(0, 6, -1, -1,
								-1);
						return;
					}
					goalKeeper.m_tacState = 14;
					m_ctrGKGuardPos = 0L;
					return;
				}
				if ((CPlayer.s_ballLastOwner == goalKeeper)
						&& Math.abs(Actor.s_football.m_posY) < 68
						&& absBallX > 106496) {
					deleteAllCommand(0);
					addCommand(0, 1, Actor.s_football.m_posX,
							Actor.s_football.m_posY, -1);
					return;
				}
			}
			break;

		// freeze some frames
		case 18:
			// Keeps the keeper frozen while match state 4 holds in periods up to 5.
			if (s_matchState == 4
					&& s_period <= 5) {
				// keep freezing
				deleteAllCommand(0);
				return;
			}
			if (m_commandIndex[0] == 0) {
				addCommand(0, 1, goalKeeper.m_destX,
						goalKeeper.m_destY, -1);
				addCommand(0, 6, -1, -1, -1);
			}
			break;
		default:
			break;

		}

	}

}
