public final class CPlayer extends Actor {
    public CTeam m_myTeam;
    public int m_speed;
    public int m_speedMove;
    public int m_speedFast;
    public byte m_starAbility = 0;
    public int m_dirToBall;
    public int m_disToBall;
    public int m_curAbilityPow;
    public boolean m_destChanged;
    public int m_currState;
    public int m_nextState;
    public int m_currDir;
    protected int m_nextDir;
    private int m_param1;
    private int m_param2;
    public int m_param3;
    public int m_preState;
    public int m_preDir;
    private int m_outBallParam1;
    private int m_outBallParam2;
    private int m_outBallParam3;
    private int m_outBallParam4;
    public static int s_passPointX;
    public static int s_passPointY;
    public static int s_passPlayerNumber;
    public static int s_power;
    public boolean m_withBall;
    public static CPlayer s_ballOwner;
    public static CPlayer s_ballLastOwner;
    public static CPlayer[] s_ballReceiver = new CPlayer[2];
    public int m_behavior;
    public static int s_vectorX;
    public static int s_vectorY;

    /**
     * Drops the ball 2560 units ahead in the facing direction, at ground height, and sends it off
     * there as a kind-5 ball-out.
     */
    private void doTrapStyle3High() {
        doStand();
        setBehavior(10);
        getBall();
        loseBall();
        parseVector(2560, m_currDir);
        s_football.m_posX = m_posX;
        s_football.m_posY = m_posY;
        s_football.m_posZ = 0;
        s_ball_heldbyplayer = true;
        setBallOutTo(5, m_posX + s_vectorX, m_posY + s_vectorY, 0, -1, -1);
    }

    private void doTrapStyle3Low() {
        int frames;
        // frames is how far ahead the ball is led. A still ball or a ball moving with the player
        // takes 2 frames. A turn or a ball behind takes 4.
        if (s_football.m_vX == 0 && s_football.m_vY == 0) {
            frames = 2;
        } else if (Math.abs(dirDifference(m_currDir, dirTo(s_football.m_vX, s_football.m_vY))) >= 2) {
            // When the ball comes in at two or more direction steps off the facing, and it is
            // close and in state 0, it is first snapped 1024 units in front so the turn starts
            // from the player's feet.
            if (m_disToBall < 1024 && s_ball_state == 0) {
                parseVector(1024, m_currDir);
                s_football.m_posX = m_posX + s_vectorX;
                s_football.m_posY = m_posY + s_vectorY;
            }
            setBehavior(29);
            frames = 4;
        } else if (posBehindMe(s_football.m_posX, s_football.m_posY)) {
            setBehavior(30);
            frames = 4;
        } else {
            frames = 2;
        }
        parseVector(1024, m_currDir);
        getBall();
        // The target is 1024 ahead plus the player's own motion over the lead. For example, vX 300
        // with frames 4 adds 1200 on x.
        setBallTurnTo(m_posX + s_vectorX + (m_vX * frames), m_posY + s_vectorY + (m_vY * frames), frames);
    }

    // Carries out the pending pass, long pass or shot; returns false if none is pending.
    private boolean doDirect() {
        int outKind;
        // Each branch below puts m_nextState back to this entry value, so a value the pass or
        // shoot calls may set does not survive.
        int savedNextState = this.m_nextState;
        if (this.m_preState == 2) {
            // -1 means no aim was given, so the current facing is used.
            if (this.m_preDir == -1) {
                this.m_preDir = this.m_currDir;
            }
            if (CTeam.s_teams[this.m_myTeam.m_ID].m_potentialPlayer == null) {
                CTeam.s_teams[this.m_myTeam.m_ID].decide(this);
                if (s_passPlayerNumber == -1) {
                    if (CTeam.s_teams[this.m_myTeam.m_ID].isInOpForbidden(this.m_posX, this.m_posY)) {
                        // Random power from (1..12 minus 0..3) * 13312 / 12. It is multiplied
                        // before the integer divide, so 12-0 gives 13312 and 1-3 gives -2218.
                        shoot((Device.random(1, 12) - Device.random(0, 3)) * 13312 / 12);
                        this.m_nextState = savedNextState;
                        doOutBall(4, true);
                        return true;
                    }
                    parseVector(25600, this.m_dirToBall);
                    pass(this.m_posX + s_vectorX, this.m_posY + s_vectorY, s_passPlayerNumber);
                } else {
                    // When decide() named a receiver, the pass aims at that standby point rather
                    // than a computed one.
                    pass(CTeam.s_standbyPoints[1][2], CTeam.s_standbyPoints[1][3], s_passPlayerNumber);
                }
            } else {
                pass(CTeam.s_potentialPassPointX, CTeam.s_potentialPassPointY, CTeam.s_teams[this.m_myTeam.m_ID].m_potentialPlayer.m_Number);
                // If the intended receiver already stands within 1024 of the pass point, it is
                // stopped so it waits there for the ball.
                if (Device.fastDistance(CTeam.s_teams[this.m_myTeam.m_ID].m_potentialPlayer.m_posX - this.m_param1, CTeam.s_teams[this.m_myTeam.m_ID].m_potentialPlayer.m_posY - this.m_param2) <= 1024) {
                    CTeam.s_teams[this.m_myTeam.m_ID].m_potentialPlayer.doStand();
                }
            }
            this.m_nextState = savedNextState;
            outKind = 2;
        } else if (this.m_preState == 3) {
            if (this.m_preDir == -1) {
                this.m_preDir = this.m_currDir;
            }
            if (!selectPassPoint(this.m_preDir, 2)) {
                if (myPosInAcrossingZone()) {
                    selectCenterPassPoint();
                } else if (!this.m_myTeam.m_leftSide ? this.m_posX >= 48128 : this.m_posX <= -48128) {
                    selectPassPoint(this.m_myTeam.m_leftSide ? 2 : 6, 2);
                }
            }
            longPass(s_passPointX, s_passPointY, 5120);
            this.m_nextState = savedNextState;
            outKind = 3;
        } else if (this.m_preState == 4) {
            // Below power 3 the shot is given 0. From 3 up it uses the same scale as above, so
            // power 12 gives at most 13312.
            if (s_power < 3) {
                shoot(0);
            } else {
                shoot((s_power - Device.random(0, 3)) * 13312 / 12);
            }
            // outKind is taken from m_nextState before it is restored. Only a pending state 4 is
            // sent out as a shot.
            if (this.m_nextState == 4) {
                this.m_nextState = savedNextState;
                outKind = 4;
            } else {
                this.m_nextState = savedNextState;
                outKind = 3;
            }
        } else {
            return false;
        }
        doOutBall(outKind, true);
        return true;
    }

    private void persistSpecialDirect() {
        if (s_ballLastOwner != this && s_ballOwner == null && this.m_myTeam.m_rcvUseNewPointingSystem) {
            // The ball leaves on animation frame 2 for behavior 15 and frame 3 otherwise. That
            // frame must match the kick pose.
            if (this.m_frameIDNow == (this.m_behavior == 15 ? 2 : 3)) {
                getBall();
                loseBall();
                if (this.m_currState == 2) {
                    if ((this.m_starAbility & 8) != 0) {
                        // Star ability bit 8 raises the pass power to 40.
                        s_ballOutPower = 40;
                    }
                    setBallOutTo(0, this.m_outBallParam1, this.m_outBallParam2, 0, -1, -1);
                    Device.increaseValueOfStatItem(this.m_myTeam.m_ID, 11);
                } else if (this.m_currState == 3) {
                    setBallOutTo(1, this.m_outBallParam1, this.m_outBallParam2, this.m_outBallParam3, -1, -1);
                    Device.increaseValueOfStatItem(this.m_myTeam.m_ID, 11);
                } else if (this.m_currState == 4) {
                    s_ballOutPower = this.m_curAbilityPow;
                    setBallOutTo(2, this.m_outBallParam1, this.m_outBallParam2, this.m_outBallParam3, -1, -1);
                    Device.increaseValueOfStatItem(this.m_myTeam.m_ID, 0);
                    // Y position of the shot line at x = +-135168
                    int crossY = ((this.m_outBallParam2 - this.m_posY) * (135168 - Math.abs(this.m_posX)) / Math.abs(this.m_outBallParam1 - this.m_posX)) + this.m_posY;
                    // Stat 1 counts only shots crossing within ±9216 of y 0 below height 11776,
                    // and heading toward the side this team attacks.
                    if (crossY > -9216 && crossY < 9216 && this.m_outBallParam3 < 11776) {
                        if (!this.m_myTeam.m_leftSide) {
                            if (this.m_outBallParam1 < this.m_posX) {
                                Device.increaseValueOfStatItem(this.m_myTeam.m_ID, 1);
                            }
                        } else if (this.m_outBallParam1 > this.m_posX) {
                            Device.increaseValueOfStatItem(this.m_myTeam.m_ID, 1);
                        }
                    }
                }
                parseVector(3072, this.m_currDir);
                s_football.m_posX = this.m_posX + s_vectorX;
                s_football.m_posY = this.m_posY + s_vectorY;
                s_football.m_posZ = 2048;
                // The flag is cleared so the kick fires once per special direct.
                this.m_myTeam.m_rcvUseNewPointingSystem = false;
            }
        }
    }

    private void doOutBall(int state, boolean direct) {
        // The pass flash shows only while this team's 1<<ID bit is clear. Shots always flash and
        // set the 4<<ID bit.
        if (state == 4 || ((Device.s_flashInfoShootOrPass & (1 << this.m_myTeam.m_ID)) == 0 && state == 2)) {
            Device.s_flashFrameInfo = (byte) (3 + (this.m_myTeam.m_ID << 2));
            Device.s_flashFrameTcikCount = 4;
            if (state == 4) {
                Device.s_flashInfoShootOrPass |= 4 << this.m_myTeam.m_ID;
            }
        }
        if (!direct) {
            // When not direct and without the ball, the player goes back to state 0. A player
            // still over 1024 away keeps running to the ball instead of kicking.
            if (!this.m_withBall) {
                this.m_nextState = 0;
                return;
            } else if (CTeam.s_matchState != 0) {
                if (this.m_disToBall > 1024) {
                    parseVector(this.m_speed, s_football.m_posX - this.m_posX, s_football.m_posY - this.m_posY);
                    this.m_vX = s_vectorX;
                    this.m_vY = s_vectorY;
                    this.m_destChanged = false;
                    setBehavior(1);
                    return;
                }
                this.m_vX = 0;
                this.m_vY = 0;
                this.m_destChanged = false;
            }
        }
        // This is the ball height one frame earlier. Above 5120 the ball is taken as passing
        // overhead, and the player runs along its line.
        int prevBallZ = s_football.m_posZ - s_football.m_vZ;
        // The set-piece kicker only records the target and turns to it before behavior 46.
        if (s_ball_heldbyplayer && CTeam.s_kickPlayer == this) {
            this.m_currState = state;
            this.m_outBallParam1 = this.m_param1;
            this.m_outBallParam2 = this.m_param2;
            this.m_outBallParam3 = this.m_param3;
            this.m_currDir = dirTo(this.m_outBallParam1 - this.m_posX, this.m_outBallParam2 - this.m_posY);
            setBehavior(46);
        } else if (!direct && prevBallZ > 5120) {
            parseVector(this.m_speedMove, s_football.m_vX, s_football.m_vY);
            this.m_vX = s_vectorX;
            this.m_vY = s_vectorY;
            setBehavior(24);
        } else {
            // A moving shot keeps its speed only when the target lies within the three directions
            // around the facing.
            if (state != 4 || direct || !dirIn3(this.m_currDir, dirTo(this.m_outBallParam1 - this.m_posX, this.m_outBallParam2 - this.m_posY))) {
                this.m_vY = 0;
                this.m_vX = 0;
            }
            this.m_currState = state;
            this.m_outBallParam1 = this.m_param1;
            this.m_outBallParam2 = this.m_param2;
            this.m_outBallParam3 = this.m_param3;
            this.m_outBallParam4 = s_football.m_posZ;
            if (direct && this.m_myTeam.m_specialDirectType != 0) {
                this.m_nextDir = this.m_currDir;
                // A target behind the player is replaced by a fresh point picked from the current
                // facing.
                if (posBehindMe(this.m_outBallParam1, this.m_outBallParam2)) {
                    if (state == 2) {
                        selectPassPoint(this.m_currDir, 0);
                        pass(s_passPointX, s_passPointY, s_passPlayerNumber);
                    } else {
                        selectPassPoint(this.m_currDir, 1);
                        longPass(s_passPointX, s_passPointY, 5120);
                    }
                    this.m_outBallParam1 = this.m_param1;
                    this.m_outBallParam2 = this.m_param2;
                    this.m_outBallParam3 = this.m_param3;
                }
                // Targets farther than 30720 are pulled in to 1920 * 16 = 30720 along the same
                // line.
                if (Device.fastDistance(this.m_outBallParam1 - this.m_posX, this.m_outBallParam2 - this.m_posY) > 30720) {
                    parseVector(1920, this.m_outBallParam1 - this.m_posX, this.m_outBallParam2 - this.m_posY);
                    this.m_outBallParam1 = this.m_posX + (s_vectorX << 4);
                    this.m_outBallParam2 = this.m_posY + (s_vectorY << 4);
                }
                int runDX;
                int runDY;
                int runSpeed;
                if (this.m_myTeam.m_specialDirectType == 1) {
                    runDX = this.m_myTeam.m_rcvBallGoAndKickX - this.m_myTeam.m_rcvGoAndKickX;
                    runDY = this.m_myTeam.m_rcvBallGoAndKickY - this.m_myTeam.m_rcvGoAndKickY;
                    runSpeed = Device.fastDistance(runDX, runDY) / 2;
                    setBehavior(15);
                } else {
                    runDX = this.m_myTeam.m_rcvBallGoAndKickX - this.m_myTeam.m_rcvGoAndKickX;
                    runDY = this.m_myTeam.m_rcvBallGoAndKickY - this.m_myTeam.m_rcvGoAndKickY;
                    runSpeed = Device.fastDistance(runDX, runDY) / 3;
                    setBehavior(36);
                }
                // Run speed is a half or a third of the run-up length, capped at twice
                // m_speedFast.
                if (runSpeed > (this.m_speedFast << 1)) {
                    runSpeed = this.m_speedFast << 1;
                }
                parseVector(runSpeed, runDX, runDY);
                this.m_vX = s_vectorX;
                this.m_vY = s_vectorY;
                // A run-up pointing near the reverse of the facing, (dir + 4) & 7, is replaced by
                // a run straight along the facing.
                if (dirIn3(dirTo(this.m_vX, this.m_vY), (this.m_currDir + 4) & 7)) {
                    parseVector(runSpeed, this.m_currDir);
                    this.m_vX = s_vectorX;
                    this.m_vY = s_vectorY;
                }
                // Deceleration is a fifth of the speed, so the run stops after about five frames.
                this.m_aX = (-this.m_vX) / 5;
                this.m_aY = (-this.m_vY) / 5;
                this.m_myTeam.m_specialDirectType = 0;
            } else if (direct && (s_ball_state == 1 || s_ball_state == 10) && this.m_myTeam.m_rcvActionKind == 0) {
                getBall();
                int dx = this.m_outBallParam1 - this.m_posX;
                int dy = this.m_outBallParam2 - this.m_posY;
                this.m_nextDir = dirTo(dx, dy);
                this.m_currDir = this.m_nextDir;
                // Passes clamp to 65536 and others to 25600. The parseVector length is max >> 4,
                // so << 4 restores the full distance, for example 4096 << 4 = 65536.
                int maxDist = 25600;
                if (state == 2) {
                    maxDist = 65536;
                }
                if (Device.fastDistance(dx, dy) > maxDist) {
                    parseVector(maxDist >> 4, dx, dy);
                    this.m_outBallParam1 = this.m_posX + (s_vectorX << 4);
                    this.m_outBallParam2 = this.m_posY + (s_vectorY << 4);
                }
                setBehavior(13);
                // An opponent receiver within 8192 is given the same behavior 13.
                if (s_ballReceiver[1 - this.m_myTeam.m_ID] != null && Device.fastDistance(this.m_posX - s_ballReceiver[1 - this.m_myTeam.m_ID].m_posX, this.m_posY - s_ballReceiver[1 - this.m_myTeam.m_ID].m_posY) < 8192) {
                    s_ballReceiver[1 - this.m_myTeam.m_ID].setBehavior(13);
                }
            } else if (direct && (s_ball_state == 1 || s_ball_state == 10) && state == 4 && (this.m_myTeam.m_rcvUseNewPointingSystem ? this.m_myTeam.m_rcvActionKind == 4 : ballOverMeOn(2) && s_futureBallPosZ[(s_ctrFutureBallFrame + 2) - 2] > 7168)) {
                getBall();
                int dx2 = this.m_outBallParam1 - this.m_posX;
                int dy2 = this.m_outBallParam2 - this.m_posY;
                // Faces away from the target, snapped to an even direction. 0 and 7 give 0, 1 and
                // 2 give 2, and so on.
                switch (dirTo(-dx2, -dy2)) {
                    case 0:
                    case 7:
                        this.m_currDir = 0;
                        this.m_nextDir = 0;
                        break;
                    case 1:
                    case 2:
                        this.m_currDir = 2;
                        this.m_nextDir = 2;
                        break;
                    case 3:
                    case 4:
                        this.m_currDir = 4;
                        this.m_nextDir = 4;
                        break;
                    case 5:
                    case 6:
                        this.m_currDir = 6;
                        this.m_nextDir = 6;
                        break;
                }
                if (Device.fastDistance(dx2, dy2) > 25600) {
                    parseVector(1600, dx2, dy2);
                    this.m_outBallParam1 = this.m_posX + (s_vectorX << 4);
                    this.m_outBallParam2 = this.m_posY + (s_vectorY << 4);
                }
                setBehavior(47);
                CPlayer opponent = findNearestToBallInTeam(1 - this.m_myTeam.m_ID, false);
                if (opponent != null && Device.fastDistance(this.m_posX - opponent.m_posX, this.m_posY - opponent.m_posY) < 8192) {
                    // The & 7 applies to the whole sum, so the jittered mirrored direction stays
                    // in 0..7.
                    opponent.m_currDir = (-this.m_currDir) + Device.random(-1, 1) & 7;
                    opponent.m_nextDir = opponent.m_currDir;
                    opponent.m_vX >>= 1;
                    opponent.m_vY >>= 1;
                    opponent.setBehavior(13);
                }
            } else {
                if (direct) {
                    getBall();
                }
                // dirDifference is assumed to be in -3..4. Side kicks turn the player by two
                // steps. At 4 the facing becomes m_nextDir, set earlier in this method.
                switch (dirDifference(this.m_currDir, dirTo(this.m_outBallParam1 - this.m_posX, this.m_outBallParam2 - this.m_posY))) {
                    case -3:
                    case -2:
                        if (state != 2 && state != 3) {
                            if (state == 4) {
                                setBehavior(25);
                            }
                        } else {
                            setBehavior(19);
                        }
                        this.m_currDir = (this.m_currDir - 2) & 7;
                        break;
                    case -1:
                    case 0:
                    case 1:
                        if (state != 2) {
                            if (state != 3) {
                                if (state == 4) {
                                    setBehavior(18);
                                    break;
                                }
                            } else {
                                setBehavior(12);
                                break;
                            }
                        } else {
                            setBehavior(11);
                            break;
                        }
                        break;
                    case 2:
                    case 3:
                        if (state != 2 && state != 3) {
                            if (state == 4) {
                                setBehavior(26);
                            }
                        } else {
                            setBehavior(20);
                        }
                        this.m_currDir = (this.m_currDir + 2) & 7;
                        break;
                    case 4:
                        if (state != 2 && state != 3) {
                            if (state == 4) {
                                setBehavior(28);
                            }
                        } else {
                            setBehavior(22);
                        }
                        this.m_currDir = this.m_nextDir;
                        break;
                }
            }
        }
        this.m_nextDir = this.m_currDir;
        // A valid receiver index is 0..10. A receiver already in state 1 within 1024 of the pass
        // point stops there, and any other receiver runs to the point.
        if (state == 2 && this.m_outBallParam3 >= 0 && this.m_outBallParam3 < 11) {
            if (this.m_myTeam.m_players[this.m_outBallParam3].m_currState == 1 && Device.fastDistance(this.m_myTeam.m_players[this.m_outBallParam3].m_posX - this.m_outBallParam1, this.m_myTeam.m_players[this.m_outBallParam3].m_posY - this.m_outBallParam2) <= 1024) {
                this.m_myTeam.m_players[this.m_outBallParam3].doStand();
                return;
            }
            this.m_myTeam.m_players[this.m_outBallParam3].runTo(this.m_outBallParam1, this.m_outBallParam2, true);
        }
    }
}
