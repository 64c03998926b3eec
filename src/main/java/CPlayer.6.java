public final class CPlayer extends Actor {
    public CTeam m_myTeam;
    public CTeam m_opTeam;
    public int m_Number;
    public int m_speedMove;
    public int m_reaction;
    public int m_controlRange;
    public byte m_starAbility = 0;
    public int m_court;
    public int m_dirToBall;
    public int m_disToBall;
    public int m_curAbilityDef;
    public int m_curAbilityPow;
    public int m_curAbilityInt;
    public int m_curAbilityBody;
    public int m_curInjureProbaly;
    public int m_currState;
    public int m_nextState;
    public int m_currDir;
    protected int m_nextDir;
    public int m_idea = -1;
    private int m_outBallParam1;
    private int m_outBallParam2;
    private int m_outBallParam3;
    private int m_outBallParam4;
    public static CPlayer s_ballTackledOutBy = null;
    static boolean s_tackleFail;
    public static int[] TACKLE_RATING = new int[]{5, 10, 20, 50, 0};
    public static int[] TACKLE_YELLOW = new int[]{30, 40, 50, 60, 0};
    public static int[] INJURE_RATING = new int[]{0, 5, 10, 15, 20};
    private static int s_saveMin;
    public boolean m_isFocus;
    public static int s_power;
    public static CPlayer s_ballOwner;
    public static CPlayer s_ballLastOwner;
    public static int s_ctrWithBall;
    public int m_behavior;
    public static int s_vectorX;
    public static int s_vectorY;
    public static CPlayer[] s_oneTwoPlayer = new CPlayer[2];
    public static boolean[] s_oneTwoPressed = new boolean[2];

    private void sendBallOutAtKeyFrame() {
        // animation frame at which the ball leaves the player
        int frames = 1;
        switch(this.m_behavior) {
        case 12:
            frames = 2;
            break;
        case 13:
            frames = 2;
            break;
        case 15:
            frames = 2;
            break;
        case 18:
            if(this.m_outBallParam3 > 0) {
                frames = 2;
            } else {
                frames = 2;
            }
            break;
        case 22:
        case 28:
            frames = 2;
            break;
        case 25:
        case 26:
            frames = 2;
            break;
        case 36:
            frames = 2;
            break;
        case 46:
            frames = 3;
            break;
        case 47:
            frames = 2;
            break;
        case 109:
            frames = 4;
            break;
        case 110:
            frames = 2;
            break;
        default:
            break;
        }
        int dis = Device.fastDistance(Actor.s_football.m_lastPosX - this.m_posX, Actor.s_football.m_lastPosY - this.m_posY);
        // When the ball is now closer than the stored distance, the ball is pulled back to its
        // last position and the distance and direction are refreshed, except for state 4 under the
        // old pointing system.
        if(this.m_disToBall > dis) {
            if(this.m_currState == 4 && !this.m_myTeam.m_rcvUseNewPointingSystem) {
                parseVector(1792, this.m_currDir);
                if(CTeam.s_matchState == 0) {
                    Actor.s_football.m_posX = this.m_posX + s_vectorX;
                    Actor.s_football.m_posY = this.m_posY + s_vectorY;
                }
            } else {
                Actor.s_football.m_posX = Actor.s_football.m_lastPosX;
                Actor.s_football.m_posY = Actor.s_football.m_lastPosY;
                this.m_disToBall = dis;
                this.m_dirToBall = dirTo(Actor.s_football.m_lastPosX - this.m_posX, Actor.s_football.m_lastPosY - this.m_posY);
            }
        }
        // For other behaviors the ball is held 1024 ahead only while it is near and within one
        // direction step of facing.
        if(this.m_behavior != 13 && this.m_behavior != 47) {
            if(this.m_disToBall < 1024 && Math.abs(dirDifference(this.m_currDir, this.m_dirToBall)) <= 1) {
                parseVector(1024, this.m_currDir);
                Actor.s_football.m_posX = this.m_posX + s_vectorX;
                Actor.s_football.m_posY = this.m_posY + s_vectorY;
            }
        } else if(this.m_frameIDNow < frames) {
            // Only behaviors 13 and 47 reach this branch. Before the key frame the ball's height
            // is blended from m_outBallParam4 toward 7168. For example, with frames 2, frame 0 and
            // duration 0 the factor is (3 - 0 - 0 - 1) / 3, so posZ = 7168 + (param4 - 7168) * 2 /
            // 3.
            Actor.s_football.m_posZ = 7168 + (this.m_outBallParam4 - 7168) * (frames + 1 - this.m_frameIDNow - this.m_frameDuration - 1) / (frames + 1);
            if(this.m_disToBall < 1024) {
                parseVector(1024, this.m_currDir);
                Actor.s_football.m_posX = this.m_posX + s_vectorX;
                Actor.s_football.m_posY = this.m_posY + s_vectorY;
            }
        } else {
            parseVector(1024, this.m_currDir);
            Actor.s_football.m_posZ = 7168;
            Actor.s_football.m_posX = this.m_posX + s_vectorX;
            Actor.s_football.m_posY = this.m_posY + s_vectorY;
        }
        // All release logic runs on the single key frame chosen above, so the ball is sent out
        // once per animation.
        if(this.m_frameIDNow == frames) {
            if(CTeam.s_matchState != 0 && CTeam.s_period > 4) {
                CTeam.s_matchState = 0;
                CTeam.s_placementByCPU = false;
            }
            // A ball held for a set piece is released with y clamped to ±86015 and height set to
            // 8448.
            if(Actor.s_ball_heldbyplayer && CTeam.s_kickPlayer == this) {
                this.loseBall();
                Actor.s_ball_heldbyplayer = false;
                Actor.s_football.m_posY = Device.limit(Actor.s_football.m_posY, -86015, 86015);
                Actor.s_football.m_posZ = 8448;
                if(this.m_currState == 3) {
                    Actor.setBallOutTo(0, this.m_outBallParam1, this.m_outBallParam2, 0, -1, -1);
                    Device.increaseValueOfStatItem(this.m_myTeam.m_ID, 11);
                }
            } else if(this.m_behavior == 13) {
                this.loseBall();
                if(this.m_currState != 2 && this.m_currState != 3) {
                    if(this.m_currState == 4) {
                        Actor.s_ballOutPower = this.m_curAbilityPow;
                        Actor.setBallOutTo(2, this.m_outBallParam1, this.m_outBallParam2, this.m_outBallParam3 + (Actor.s_football.m_posZ >> 2), -1, -1);
                        Device.increaseValueOfStatItem(this.m_myTeam.m_ID, 0);
                        // y where the shot line crosses the goal line
                        int yOnGoal;
                        // A target with the same x as the player would divide by zero below, so it
                        // falls back to the player's own y.
                        if(Math.abs(this.m_outBallParam1 - this.m_posX) == 0) {
                            yOnGoal = this.m_posY;
                        } else {
                            // Extends the line from the player through the target to x = ±135168,
                            // using |posX| so either end works. For example, a player at (100000,
                            // 0) aiming at (120000, 2000) gives 2000 * 35168 / 20000 = 3516.
                            yOnGoal = (this.m_outBallParam2 - this.m_posY) * (135168 - Math.abs(this.m_posX)) / Math.abs(this.m_outBallParam1 - this.m_posX) + this.m_posY;
                        }
                        // Counts a shot on target only if it crosses within ±9216, is aimed lower
                        // than 11776, and travels toward the side m_leftSide points to.
                        if(yOnGoal > -9216 && yOnGoal < 9216 && this.m_outBallParam3 < 11776 && (this.m_myTeam.m_leftSide?this.m_outBallParam1 > this.m_posX:this.m_outBallParam1 < this.m_posX)) {
                            Device.increaseValueOfStatItem(this.m_myTeam.m_ID, 1);
                        }
                    }
                } else {
                    Actor.setBallOutTo(0, this.m_outBallParam1, this.m_outBallParam2, 0, -1, -1);
                    Device.increaseValueOfStatItem(this.m_myTeam.m_ID, 11);
                }
            } else {
                this.loseBall();
                if(this.m_currState == 2) {
                    if((this.m_starAbility & 8) != 0) {
                        Actor.s_ballOutPower = 40;
                    }
                    Actor.setBallOutTo(0, this.m_outBallParam1, this.m_outBallParam2, 0, -1, -1);
                    Device.increaseValueOfStatItem(this.m_myTeam.m_ID, 11);
                    int ptxInGrid = this.m_myTeam.PosToGrid(this.m_outBallParam1);
                    // A one-two is considered only for a type 1 team, a non-keeper, no partner
                    // already pending for this team, a target strictly between grid 0 and the grid
                    // of 91648, and a pass shorter than 65536.
                    if(this.m_myTeam.m_type == 1 && this.m_Number != 0 && s_oneTwoPlayer[this.m_myTeam.m_ID] == null && ptxInGrid > 0 && ptxInGrid < this.m_myTeam.PosToGrid(91648) && Device.fastDistance(this.m_outBallParam1 - this.m_posX, this.m_outBallParam2 - this.m_posY) < 65536) {
                        boolean blocked = false;

                        for(int idx = 0; idx < 11; ++idx) {
                            CPlayer player = this.m_opTeam.m_players[idx];
                            Actor actor = player;
                            if(player.m_court == 0) {
                                // The distance is shifted by 8, so 64 here means 16384 world
                                // units.
                                int dis2 = Device.fastDistance(actor.m_posX - this.m_posX, actor.m_posY - this.m_posY) >> 8;
                                int dirFromInner = this.m_myTeam.convertDir(dirTo(actor.m_posX - this.m_posX, actor.m_posY - this.m_posY));
                                if(dis2 < 64 & (dirFromInner > 0) & (dirFromInner < 4)) {
                                    blocked = true;
                                    break;
                                }
                            }
                        }

                        // A higher Int lowers the chance. At Int 10 or above the press never
                        // triggers.
                        if(blocked && Device.random(0, 9) >= this.m_curAbilityInt) {
                            s_oneTwoPressed[this.m_myTeam.m_ID] = true;
                        }
                    }
                } else if(this.m_currState == 3) {
                    if(this.m_Number == 0) {
                        if(this.m_behavior == 110) {
                            Actor.setBallOutTo(10, this.m_outBallParam1, this.m_outBallParam2, this.m_outBallParam3, -1, -1);
                        } else {
                            Actor.setBallOutTo(1, this.m_outBallParam1, this.m_outBallParam2, this.m_outBallParam3, -1, -1);
                        }
                    } else if(this.m_idea == 4) {
                        this.m_idea = -1;
                        Actor.setBallOutTo(1, this.m_outBallParam1, this.m_outBallParam2, this.m_outBallParam3, -1, -1);
                    } else if(!this.m_myTeam.m_leftSide?this.m_posX >= 48128:this.m_posX <= -48128) {
                        Actor.setBallOutTo(1, this.m_outBallParam1, this.m_outBallParam2, this.m_outBallParam3, -1, -1);
                    } else if((this.m_starAbility & 2) != 0) {
                        Actor.s_ballOutPower = this.m_curAbilityPow;
                        Actor.setBallOutTo(10, this.m_outBallParam1, this.m_outBallParam2, this.m_outBallParam3, 150, 0);
                    } else {
                        Actor.s_ballOutPower = this.m_curAbilityPow;
                        Actor.setBallOutTo(10, this.m_outBallParam1, this.m_outBallParam2, this.m_outBallParam3, -1, -1);
                    }

                    Device.increaseValueOfStatItem(this.m_myTeam.m_ID, 11);
                } else if(this.m_currState == 4) {
                    Actor.s_ballOutPower = this.m_curAbilityPow;
                    if((this.m_starAbility & 4) != 0 && (this.m_myTeam.m_type == 0 && s_power >= 6 || this.m_myTeam.m_type == 1 && Device.random(0, 1) == 0)) {
                        Actor.setBallOutTo(9, this.m_outBallParam1, this.m_outBallParam2, this.m_outBallParam3, -1, -1);
                    } else if((this.m_starAbility & 2) != 0 && this.m_outBallParam3 > 0) {
                        Actor.setBallOutTo(2, this.m_outBallParam1, this.m_outBallParam2, this.m_outBallParam3, 150, 0);
                    } else {
                        Actor.setBallOutTo(2, this.m_outBallParam1, this.m_outBallParam2, this.m_outBallParam3, -1, -1);
                    }

                    Device.pos3DTo2D(Actor.s_football.m_posX, Actor.s_football.m_posY, Actor.s_football.m_posZ);
                    Actor.s_sfx.m_screenX = Device.s_pos2Dx;
                    Actor.s_sfx.m_screenY = Device.s_pos2Dy;
                    if(this.m_curAbilityPow == 2) {
                        Device.s_needDrawSfx = true;
                    }

                    Actor.s_sfx.setAction(0, true);
                    Device.increaseValueOfStatItem(this.m_myTeam.m_ID, 0);
                    int yOnGoal;
                    if(Math.abs(this.m_outBallParam1 - this.m_posX) == 0) {
                        yOnGoal = this.m_posY;
                    } else {
                        // Same goal-line crossing as the volley branch. For example, a player at
                        // (100000, 0) aiming at (120000, 2000) gives y = 3516.
                        yOnGoal = (this.m_outBallParam2 - this.m_posY) * (135168 - Math.abs(this.m_posX)) / Math.abs(this.m_outBallParam1 - this.m_posX) + this.m_posY;
                    }

                    // Same on-target test as the volley branch: ±9216 window, height below 11776,
                    // and kicking toward the opponent's side.
                    if(yOnGoal > -9216 && yOnGoal < 9216 && this.m_outBallParam3 < 11776 && (this.m_myTeam.m_leftSide?this.m_outBallParam1 > this.m_posX:this.m_outBallParam1 < this.m_posX)) {
                        Device.increaseValueOfStatItem(this.m_myTeam.m_ID, 1);
                    }
                }
            }

            // Both teams share the receiver flag. It needs a pass or long ball of at least 30720;
            // a keeper's kick also needs a destination grid above -4.
            this.m_myTeam.m_rcvUseNewPointingSystem = (Actor.s_ball_state == 10 || Actor.s_ball_state == 1) && Actor.s_ballOutDistance >= 30720 && (this.m_Number != 0 || this.m_myTeam.PosToGrid(Actor.s_football.m_destX) > -4);
            this.m_opTeam.m_rcvUseNewPointingSystem = this.m_myTeam.m_rcvUseNewPointingSystem;
            CTeam.s_rcvUseNewPointingSystemTeamID = this.m_myTeam.m_ID;
            // Cleared so the next kick's distance is measured from zero.
            Actor.s_ballOutDistance = 0;
        }

    }

    private boolean canTackle() {
        // The owner must have kept the ball for more than 9 - tech ticks; with tech 3 that means 7
        // or more. An owning keeper is immune in states 5, 7 and 8.
        if(CTeam.s_matchState == 0 && this.m_myTeam.m_type == 1 && this.m_disToBall < 3840 && s_ballOwner != null && s_ballOwner.m_myTeam.m_ID != this.m_myTeam.m_ID && (s_ballOwner.m_Number != 0 || s_ballOwner.m_currState != 8 && s_ballOwner.m_currState != 7 && s_ballOwner.m_currState != 5) && s_ctrWithBall > 7 - s_ballOwner.m_curAbilityTech + 2) {
            // Approaching from behind, the tackle is allowed only when the random draw is 4 or
            // less.
            return !s_ballOwner.posBehindMe(this.m_posX, this.m_posY) || Device.random(0, 10) <= 4;
        } else {
            return false;
        }
    }

    private void doTackle() {
        if(s_ballOwner != null && s_ballOwner.m_myTeam.m_ID != this.m_myTeam.m_ID) {
            // A keeper inside his own zone makes a save instead of tackling.
            if(this.m_Number == 0 && this.m_myTeam.isPointInMyFBZ(this.m_posX, this.m_posY)) {
                this.m_nextDir = this.m_currDir = this.m_dirToBall;
                this.doSaveBall(true);
                s_saveMin = -2;
            } else {
                boolean added = false;
                // Against an owner in feint 3 who faces roughly opposite this player, an unfocused
                // player stops dead and takes behavior 64.
                if(!this.m_isFocus && s_ballOwner.m_feint == 3 && dirIn3(s_ballOwner.m_currDir, this.m_currDir + 4 & 7)) {
                    this.m_vY = this.m_vX = 0;
                    this.setBehavior(64);
                } else if(this.m_currState == 1 && this.m_curAbilityBody - s_ballOwner.m_curAbilityBody > 0 && !this.m_myTeam.isPointInMyFBZ(this.m_posX, this.m_posY) && Device.random(0, 100) > 100 - 10 * (this.m_curAbilityBody - s_ballOwner.m_curAbilityBody)) {
                    this.setBehavior(16);
                } else {
                    this.setBehavior(14);
                    parseVector(this.m_speedMove, this.m_dirToBall);
                    this.m_vX = s_vectorX;
                    this.m_vY = s_vectorY;
                    added = true;
                    Device.increaseValueOfStatItem(this.m_myTeam.m_ID, 12);
                }

                this.m_currState = 5;
                // The shift applies to the whole sum, so the owner's skill is (3 * dribble + acc)
                // / 4. For example, dribble 6, acc 4, def 3 and dirWithDir 2 give 50 + (5 - 3 + 2)
                // * 5 = 70.
                int value = 50 + (((s_ballOwner.m_curAbilityDribble * 3 + s_ballOwner.m_curAbilityAcc >> 2) - this.m_curAbilityDef + dirWithDir(this.m_currDir, s_ballOwner.m_currDir)) * 5);
                s_tackleFail = Device.random(0, 99) > value;
                if(s_ctrWithBall <= 7 && s_ballOwner.m_role == 1 && s_ballOwner.m_myTeam.isPointInMyFBZ(Actor.s_football.m_posX, Actor.s_football.m_posY)) {
                    s_tackleFail |= s_tackleFail;
                }

                // While the owner has held the ball for 7 ticks or fewer, has role 1 and the ball
                // is in his own zone, this clears the fail flag whatever the roll gave.
                s_tackleFail &= s_ctrWithBall > 7 || s_ballOwner.m_role != 1 || !s_ballOwner.m_myTeam.isPointInMyFBZ(Actor.s_football.m_posX, Actor.s_football.m_posY);
                // Only the plain tackle (behavior 14) keeps the rolled result. Behaviors 64 and 16
                // always count as failed.
                if(!added) {
                    s_tackleFail = true;
                }

                this.addFatigue(1);
            }

            this.persistTackle();
        } else {
            this.m_nextState = 0;
        }

    }

    private void persistTackle() {
        if(s_ballOwner != null && s_ballOwner.m_myTeam.m_ID != this.m_myTeam.m_ID) {
            boolean isHoldBall = false;
            // A keeper in his own zone wins the ball within 3072 and skips the foul checks.
            if(this.m_Number == 0 && this.m_myTeam.isPointInMyFBZ(this.m_posX, this.m_posY)) {
                isHoldBall = this.m_disToBall <= 3072;
            } else {
                this.m_currDir = this.m_dirToBall;
                // The reach is the larger of 3840 and m_controlRange.
                isHoldBall = 3840 > this.m_controlRange?this.m_disToBall <= 3840:this.m_disToBall <= this.m_controlRange;
                // A ball higher than 6656 cannot be won by a tackle.
                if(Actor.s_football.m_posZ > 6656) {
                    isHoldBall = false;
                }

                if(isHoldBall && s_tackleFail) {
                    isHoldBall = false;
                }

                // Indexes TACKLE_RATING and TACKLE_YELLOW. It stays in range only while dirWithDir
                // returns 0 to 4.
                int m_FoulCardType = 4 - dirWithDir(this.m_currDir, s_ballOwner.m_currDir);
                // A foul needs every roll to pass: the rating for this angle, a one-in-three draw,
                // the injury-proneness draw and half the injury rating. A foul also cancels
                // winning the ball.
                if(isHoldBall && Device.fastDistance(this.m_posX - s_ballOwner.m_posX, this.m_posY - s_ballOwner.m_posY) < 3840 && Device.random(0, 100) < TACKLE_RATING[m_FoulCardType] && Device.random(0, 2) == 0 && Device.random(0, 9) < this.m_curInjureProbaly && Device.random(0, 100) < INJURE_RATING[dirWithDir(this.m_currDir, s_ballOwner.m_currDir)] >> 1) {
                    isHoldBall = false;
                    s_ballOwner.setBehavior(17);
                    s_ballOwner.m_vX = s_ballOwner.m_vY = 0;
                    if(s_ballOwner.m_currState != 0 && s_ballOwner.m_currState != 1) {
                        CTeam.s_injuredPlayer = null;
                    } else {
                        CTeam.s_injuredPlayer = s_ballOwner;
                        Device.s_radisRect = CTeam.s_injuredPlayer.m_Number;
                        Device.s_radisRect = 0;
                        Device.s_radisRect = CTeam.s_injuredPlayer.m_myTeam.m_ID << 8;
                        Device.s_radisRect += CTeam.s_injuredPlayer.m_Number;
                        if(s_ballOwner.m_myTeam.m_ID == 0) {
                            Device.s_hasPlayerInjureInMatch = true;
                            Device.s_injurePlayerIDInMatch = Device.s_subs[0][s_ballOwner.m_Number];
                            Device.s_injurePlayerWeekInMatch = Device.s_subs[1][Device.random(0, 7)];
                        }
                    }

                    int cardRoll = Device.random(0, 99);
                    // When the goalkeeper is the last defender, the yellow threshold rises by 10,
                    // for example 40 becomes 50.
                    if(this.m_myTeam.gkIsLastDefender()) {
                        if(cardRoll < TACKLE_YELLOW[m_FoulCardType] + 10) {
                            this.doFoul(1);
                        } else {
                            this.doFoul(0);
                        }
                    } else if(cardRoll < TACKLE_YELLOW[m_FoulCardType]) {
                        this.doFoul(1);
                    } else {
                        this.doFoul(0);
                    }
                }
            }

            if(isHoldBall) {
                int value = 0;
                if(Device.s_weather != 0) {
                    value = 5;
                }

                int foolTime;
                // Bad weather raises the owner's chance of falling (behavior 17, 20-tick stun)
                // from a draw of 0 only to a draw of 5 or less.
                if(Device.random(0, 9) <= value) {
                    s_ballOwner.setBehavior(17);
                    foolTime = 20;
                } else {
                    s_ballOwner.setBehavior(16);
                    foolTime = 5;
                }

                // For a type 1 owner, his reaction replaces the stun time when twice the reaction
                // exceeds it.
                if(s_ballOwner.m_myTeam.m_type == 1 && s_ballOwner.m_reaction << 1 > foolTime) {
                    foolTime = s_ballOwner.m_reaction;
                }

                s_ballOwner.doFool(foolTime);
                s_ballOwner.loseBall();
                // In state 7 the tackler keeps the ball, but from nearly the same direction there
                // is a 2-in-10 draw that turns it into a foul instead.
                if(this.m_currState == 7) {
                    this.getBall();
                    if(Math.abs(dirDifference(this.m_currDir, s_ballLastOwner.m_currDir)) <= 1 && Device.random(0, 9) < 2) {
                        this.doFoul(0);
                        return;
                    }
                } else {
                    CPlayer s_actor = null;
                    // In a head-on challenge the loose ball rebounds off one of the two players,
                    // chosen at random.
                    if(this.m_currDir == (s_ballLastOwner.m_currDir + 4 & 7)) {
                        if(Device.random(0, 1) == 0) {
                            s_actor = s_ballLastOwner;
                        } else {
                            s_actor = this;
                        }
                    }

                    // Taking and then dropping the ball makes this player the last owner before it
                    // is knocked loose.
                    this.getBall();
                    this.loseBall();
                    if(s_actor != null) {
                        Actor.s_football.m_vY = Actor.s_football.m_vX = 4608;
                        Actor.setBallReflect(s_actor);
                    } else {
                        // Otherwise the ball is pushed 5120 along the tackler's facing.
                        parseVector(5120, this.m_currDir);
                        Actor.setBallOutTo(5, Actor.s_football.m_posX + s_vectorX, Actor.s_football.m_posY + s_vectorY, 0, -1, -1);
                    }

                    s_ballTackledOutBy = this;
                    // m_idea is set only during open play.
                    if(CTeam.s_matchState == 0) {
                        this.m_idea = 1;
                    }
                }
            }

        } else {
            this.m_nextState = 0;
        }
    }

    private void goodTackleOrGoodDribble() {
        if(CTeam.s_matchState == 0 && s_ballOwner == null && s_ballLastOwner.m_Number == this.m_Number) {
            this.m_myTeam.addMorale(20);
            this.m_opTeam.deMorale(10);
        }

    }

    private void doSlideTackle() {
        if(s_ballOwner != null && s_ballOwner.m_myTeam.m_ID != this.m_myTeam.m_ID && this.m_behavior != 15) {
            int speed = 1024;
            if(Device.s_weather != 0) {
                speed = 1536;
            }

            parseVector_screen(speed, this.m_currDir);
            this.m_vX = s_vectorX;
            this.m_vY = s_vectorY;
            if(this.m_currState == 0) {
                // In state 0 the slide starts at half speed.
                this.m_vX >>= 1;
                this.m_vY >>= 1;
            }

            // Deceleration is one twentieth of the start speed, so the slide stops after about 20
            // ticks.
            this.m_aY = -this.m_vY / 20;
            this.m_aX = -this.m_vX / 20;
            this.setBehavior(15);
            // Same odds as the standing tackle but without the direction bonus. For example,
            // dribble 6, acc 4 and def 3 give 60.
            int holdChance = 50 + ((s_ballOwner.m_curAbilityDribble * 3 + s_ballOwner.m_curAbilityAcc >> 2) - this.m_curAbilityDef) * 5;
            s_tackleFail = Device.random(0, 99) > holdChance;
            Device.increaseValueOfStatItem(this.m_myTeam.m_ID, 12);
            this.persistSlideTackle();
        } else {
            this.m_nextState = 0;
        }
    }
}
