/*
 * Manages every sprite-backed object in the match, such as the ball, players, goals, arrows and
 * officials, and runs the ball's physics. loadActors builds the fixed-id registry s_actors once,
 * and the per-frame callers then use nextFrame, updatePos, toScreen and draw on each actor. A ball
 * launch goes through setBallOutTo, which sets s_ball_state, the direction ratios and the
 * decelerations, and then calls predictBallPos to fill up to 100 future positions. updatePos
 * replays those positions through s_ctrFutureBallFrame, while updateBallAI turns the next entry
 * into a velocity, tests the goal frame in collideCage and predicts again after any bounce. States
 * 6 and 7 skip the prediction and move the ball by its velocity alone.
 */
import javax.microedition.lcdui.Graphics;

public class Actor
{
    /**
     * Each box holds {left, top, right, bottom} offsets from the actor's screen point. createActor
     * copies them into m_activeBox0..3, and toScreen uses them only for the in-camera test.
     */
    public static final int[] PLAYER_ACTIVE_BOX = new int[]{-13, -37, 13, 5};
    public static final int[] SMALL_ACTIVE_BOX = new int[]{6, -6, 6, -6};
    public static final int[] RGOAL_ACTIVE_BOX = new int[]{-6, -74, 177, 43};
    public static final int[] LGOAL_ACTIVE_BOX = new int[]{-177, -102, 4, 18};
    public static final int[] COACH_ACTIVE_BOX = new int[]{-204, -37, 204, 5};
    /**
     * Shared singletons filled by loadActors. Code elsewhere reaches these actors through the
     * fields rather than by id.
     */
    public static Actor s_arrow6;
    public static Actor s_arrowVert;
    /**
     * Number of s_actors slots that loadActors fills: 49 of the 57 allocated.
     */
    public static int s_actorCount;
    /**
     * Indexed by actor id as passed to createActor. Slot 0 is always the ball.
     */
    public static Actor[] s_actors;
    public static int s_inCameraActorCount;
    /**
     * Allocated with the same 57 slots as s_actors.
     */
    public static Actor[] s_inCameraActors;
    public static Actor s_football;
    public static Actor s_arrow3;
    public static Actor s_flag;
    public static CPlayer s_menuPlayer;
    public static Actor s_sfx;
    public static Actor s_coach;
    public static Actor s_referee;
    public static Actor s_reporter1;
    public static Actor s_reporter2;
    public static Actor s_cage1;
    public static Actor s_cage2;
    public int m_ID;
    /**
     * Copied from the active-box array given to createActor, in the order left, top, right,
     * bottom.
     */
    public int m_activeBox0;
    public int m_activeBox1;
    public int m_activeBox2;
    public int m_activeBox3;
    /**
     * In toScreen only level 0 is projected from world coordinates. The constructor's default of 3
     * keeps an actor at its set screen position.
     */
    public int m_level;
    /**
     * Selects the kind-specific branches: 2 is the ball, 0 and 1 are players cast to CPlayer in
     * draw and updatePos, and updatePos never moves 9 and 10.
     */
    public int m_animID;
    public ASprite m_anim;
    protected int m_actionIDNow;
    /**
     * When false, a finished action holds on its last frame instead of wrapping to frame 0.
     */
    protected boolean m_actionCycle;
    /**
     * Set once the last frame of the current action has played. Only setAction clears it.
     */
    protected boolean m_actionOver;
    protected int m_frameIDNow;
    /**
     * Sprite frame number built from a 5-byte frame record: the low byte plus the top two bits of
     * byte 4 as bits 8 and 9, so values range up to 1023.
     */
    public int m_frameIndex;
    /**
     * Ticks spent on the current frame, compared with byte 1 of the frame record.
     */
    protected int m_frameDuration;
    protected boolean m_flipX;
    protected boolean m_flipY;
    /**
     * For level-0 actors toScreen recomputes these every frame; for other levels they are set
     * directly, for example for the goals in loadActors.
     */
    protected int m_screenX;
    protected int m_screenY;
    public boolean m_inCamera;
    /**
     * Screen position of the ball projected at height 0. toScreen sets it for the ball, and draw
     * places s_arrow3 there.
     */
    public static int s_ballShadowScreenX;
    public static int s_ballShadowScreenY;
    /**
     * While true, draw renders the ball even when it is held, and skips the arrow under it.
     */
    public static boolean s_drawingFakeBall;
    public int m_posX;
    public int m_posY;
    public int m_posZ;
    /**
     * Saved by updatePos before it moves the actor. The segment tests, the shadow track and the
     * undo of a blocked move all read it.
     */
    public int m_lastPosX;
    public int m_lastPosY;
    public int m_lastPosZ;
    /**
     * Counts consecutive frames with the ball out of the field: positive while it is in the zone
     * just behind a goal line, negative elsewhere. A change of zone resets the count, and two
     * frames either way trigger the goal or restart handling.
     */
    private static int s_ctrBallInOutNet;
    /**
     * Playback index into the future arrays. predictBallPos resets it to 0 and updatePos stops
     * raising it at 94, so reads at index + 4 stay inside the 100 entries.
     */
    public static int s_ctrFutureBallFrame;
    public int m_vX;
    public int m_vY;
    public int m_vZ;
    /**
     * For the ball these are decelerations subtracted from the velocity each tick, and m_aZ is
     * gravity.
     */
    protected int m_aX;
    protected int m_aY;
    protected int m_aZ;
    public int m_destX;
    public int m_destY;
    public int m_destZ;
    /**
     * In state 0, after the destination is reached, counts ticks up to 5. On the fifth tick the
     * stored destination is compared with the predicted point.
     */
    public static int s_ball_updatectr;
    /**
     * draw hides the ball while either held flag is set. nextFrame clears s_ball_heldbyplayer when
     * an animID 0 actor finishes one of actions 35 to 49.
     */
    public static boolean s_ball_heldbygk;
    public static boolean s_ball_heldbyplayer;
    /**
     * Ball state. As the code uses it, 6 is at rest, 7 is moved by velocity alone without
     * prediction, 3 follows a bounce, and the others are the launch kinds chosen in setBallOutTo.
     */
    public static int s_ball_state;
    /**
     * Requests updateBallDestXY to recompute m_destX and m_destY. That method clears it.
     */
    protected static boolean s_ball_updatedest;
    /**
     * Horizontal direction of travel as a unit vector scaled by 256. The decelerations are split
     * along it.
     */
    protected static int s_ball_axratio;
    protected static int s_ball_ayratio;
    /**
     * Deceleration magnitudes used on the ground and in the air. limitaXY picks one of them by
     * m_posZ.
     */
    protected static int s_ball_aground;
    protected static int s_ball_aair;
    /**
     * Once true, limita enforces minimum decelerations in the pass and lob states.
     */
    protected static boolean s_ballDestReached;
    /**
     * Predicted path of 100 ticks written by predictBallPos, with per-tick copies of the two
     * destination flags.
     */
    public static int[] s_futureBallPosX;
    public static int[] s_futureBallPosY;
    public static int[] s_futureBallPosZ;
    public static boolean[] s_futureBallUpdateDest;
    public static boolean[] s_futureBallDestReached;
    /**
     * Once set while the ball is inside the cage, collideCage tests the back wall at 139776
     * instead of 141824.
     */
    public static boolean netTag;
    public static boolean s_drawShadowTrack;
    /**
     * The track holds SHADOW_TRACK_LEN points of SHADOW_POS_COUNT ints each (x, y, z), set to 4
     * and 3 in the static block.
     */
    public static int SHADOW_TRACK_LEN;
    public static int SHADOW_POS_COUNT;
    public static int[] s_shadowTrack;
    /**
     * Ring buffer of four screen points, each as x, y and a third value written as 0.
     * s_ballSprayIndex is the next slot to overwrite.
     */
    public static int[] BALL_SPRAY_ARRAY;
    public static int s_ballSprayIndex;
    /**
     * Per-power tables indexed by s_ballOutPower for state-2 shots. State 9 always uses entry 0.
     */
    public static final int[] A_BALL_SHOOT_GRAVITY;
    public static final int[] A_BALL_SHOOT_AIR;
    public static final int[] A_BALL_SHOOT_LIMIT;
    /**
     * Tick until which setBallCarried keeps steering the ball through setBallTurnTo.
     */
    public static long s_turnEndsTick;
    /**
     * One-shot flag: setBallFastCarried halves the next push and clears it.
     */
    public static boolean s_carriedNear;
    /**
     * Set when a pass's aim was clamped or a shot is aimed over the goal height from long range.
     * It lowers deceleration or gravity past the destination and can move the pass destination.
     */
    private static boolean s_outBallFlag;
    /**
     * Entry 0 is set when the predicted path reaches x ≤ -135168, entry 1 when it reaches x ≥
     * 135168. setBallOutTo clears both on each launch.
     */
    public static boolean[] s_longPassCanReachGoalLine;
    public static int s_ballOutDistance;
    public static int s_ballOutPower;
    
    /**
     * Defaults are level 3, so the actor is not projected, and cycling actions.
     */
    public Actor() {
        super();
        this.m_level = 3;
        this.m_actionCycle = true;
    }
    
    /**
     * Creates a player (CPlayer) when isPlayer is true, otherwise a plain actor, and registers it at
     * s_actors[id]. An existing actor with the same id is replaced. activeBox must hold four
     * active-box offsets: left, top, right, bottom relative to the screen point.
     */
    public static Actor createActor(final boolean isPlayer, final int id, final int animID, final int actionIDNow, final int level, final int[] activeBox) {
        Actor instance;
        if (isPlayer) {
            instance = new CPlayer();
        }
        else {
            instance = new Actor();
        }
        instance.m_ID = id;
        instance.m_animID = animID;
        instance.m_actionIDNow = actionIDNow;
        instance.m_level = level;
        instance.m_activeBox0 = activeBox[0];
        instance.m_activeBox1 = activeBox[1];
        instance.m_activeBox2 = activeBox[2];
        instance.m_activeBox3 = activeBox[3];
        Actor.s_actors[id] = instance;
        return instance;
    }
    
    public static void loadActors() {
        CTeam.s_teams = new CTeam[2];
        CTeam.s_team0 = new CTeam();
        CTeam.s_team1 = new CTeam();
        CTeam.s_teams[0] = CTeam.s_team0;
        CTeam.s_teams[1] = CTeam.s_team1;
        Actor.s_actors = new Actor[57];
        Actor.s_inCameraActors = new Actor[57];
        // Id 0 is kept for the ball, so the counter starts at 1.
        int s_actorCount = 0;++s_actorCount;
        Actor.s_football = createActor(false, 0, 2, 0, 0, SMALL_ACTIVE_BOX);
        // Ids 1 and 2 become player 0 of each team, using animation 1.
        for (int i = 0; i < 2; ++i) {
            final Actor actor = createActor(true, s_actorCount++, 1, 0, 0, PLAYER_ACTIVE_BOX);
            CTeam.s_teams[i].m_players[0] = (CPlayer)actor;
        }
        // Ids 3 to 37 are created here. The first 17 fill team 0 slots 1 to 17, the next 17 fill
        // team 1 slots 1 to 17 (j - 16 maps 17 to 1), and the 35th, started on action 82, becomes
        // s_menuPlayer.
        for (int j = 0; j < 35; ++j) {
            Actor actor2;
            if (j < 34) {
                actor2 = createActor(true, s_actorCount++, 0, 0, 0, PLAYER_ACTIVE_BOX);
            }
            else {
                actor2 = createActor(true, s_actorCount++, 0, 82, 0, PLAYER_ACTIVE_BOX);
            }
            if (j < 17) {
                CTeam.s_team0.m_players[j + 1] = (CPlayer)actor2;
            }
            else if (j < 34) {
                CTeam.s_team1.m_players[j - 16] = (CPlayer)actor2;
            }
            else {
                Actor.s_menuPlayer = (CPlayer)actor2;
            }
        }
        Actor.s_arrow3 = createActor(false, s_actorCount++, 4, 2, 3, SMALL_ACTIVE_BOX);
        Actor.s_arrow3.m_actionCycle = true;
        Actor.s_flag = createActor(false, s_actorCount++, 4, 7, 1, SMALL_ACTIVE_BOX);
        Actor.s_flag.m_actionCycle = true;
        // The goals are level 1, so their screen points are fixed here and never projected. With
        // m_actionCycle false, a net animation started in collideCage plays once and then holds
        // its last frame.
        Actor.s_cage1 = createActor(false, s_actorCount++, 3, 1, 1, RGOAL_ACTIVE_BOX);
        final Actor s_cage1 = Actor.s_cage1;
        final Actor s_cage2 = Actor.s_cage1;
        final int cage1X = 2121;
        s_cage2.m_posX = cage1X;
        s_cage1.m_screenX = cage1X;
        final Actor s_cage3 = Actor.s_cage1;
        final Actor s_cage4 = Actor.s_cage1;
        final int cage1Y = 276;
        s_cage4.m_posY = cage1Y;
        s_cage3.m_screenY = cage1Y;
        Actor.s_cage1.m_actionCycle = false;
        Actor.s_cage2 = createActor(false, s_actorCount++, 3, 0, 1, LGOAL_ACTIVE_BOX);
        final Actor s_cage5 = Actor.s_cage2;
        final Actor s_cage6 = Actor.s_cage2;
        final int cage2X = 663;
        s_cage6.m_posX = cage2X;
        s_cage5.m_screenX = cage2X;
        final Actor s_cage7 = Actor.s_cage2;
        final Actor s_cage8 = Actor.s_cage2;
        final int cage2Y = 844;
        s_cage8.m_posY = cage2Y;
        s_cage7.m_screenY = cage2Y;
        Actor.s_cage2.m_actionCycle = false;
        Actor.s_sfx = createActor(false, s_actorCount++, 5, 0, 3, SMALL_ACTIVE_BOX);
        Actor.s_referee = createActor(false, s_actorCount++, 9, 3, 0, PLAYER_ACTIVE_BOX);
        Actor.s_coach = createActor(false, s_actorCount++, 10, 0, 0, COACH_ACTIVE_BOX);
        // The coach is level 0, so toScreen projects it from this world position.
        Actor.s_coach.m_posX = -2560;
        Actor.s_coach.m_posY = -89856;
        Actor.s_reporter1 = createActor(false, s_actorCount++, 10, 0, 1, COACH_ACTIVE_BOX);
        Actor.s_reporter2 = createActor(false, s_actorCount++, 10, 0, 1, COACH_ACTIVE_BOX);
        Actor.s_arrow6 = createActor(false, s_actorCount++, 4, 4, 3, SMALL_ACTIVE_BOX);
        Actor.s_arrow6.m_actionCycle = true;
        Actor.s_arrowVert = createActor(false, s_actorCount++, 4, 3, 3, SMALL_ACTIVE_BOX);
        Actor.s_arrowVert.m_actionCycle = true;
        Actor.s_actorCount = s_actorCount;
        // Teams are initialised only after every player slot has been filled.
        CTeam.s_team0.initializeTeam(0);
        CTeam.s_team1.initializeTeam(1);
    }
    
    /**
     * Restarts the action when restart is true or the action changes. Calling it again with the same
     * action and restart false leaves the running animation alone, so it can be called every frame.
     */
    protected final void setAction(final int actionIDNow, final boolean restart) {
        if (restart || this.m_actionIDNow != actionIDNow) {
            this.m_actionIDNow = actionIDNow;
            // Frame counter and duration restart together, so the new action's first frame gets
            // its full duration.
            this.m_frameDuration = (this.m_frameIDNow = 0);
            this.m_actionOver = false;
            int frameOffset = 0;
            // If the animation tables lack this action, frameOffset stays 0 and the actor shows the first
            // frame record of the table instead of failing.
            try {
                frameOffset = this.m_anim._anims_af_start[this.m_actionIDNow] * 5;
            }
            catch (RuntimeException ex) {}
            // Each frame record is 5 bytes long. The index is the low byte plus the top two bits
            // of byte 4 shifted into bits 8 and 9.
            this.m_frameIndex = (this.m_anim._aframes[frameOffset] & 0xFF);
            this.m_frameIndex |= (this.m_anim._aframes[frameOffset + 4] & 0xC0) << 2;
        }
    }
    
    /**
     * Advances one tick of the current action; nothing happens while Device.gameStatus is 2. A
     * frame stays shown while m_frameDuration, incremented first, is below byte 1 of its record.
     * With a duration byte of 3, the frame changes on the third call.
     */
    public final void nextFrame() {
        if (Device.gameStatus == 2) {
            return;
        }
        ++this.m_frameDuration;
        if (this.m_frameDuration < (this.m_anim._aframes[(this.m_anim._anims_af_start[this.m_actionIDNow] + this.m_frameIDNow) * 5 + 1] & 0xFF)) {
            return;
        }
        ++this.m_frameIDNow;
        // At the end of the action a cycling one wraps to frame 0, and any other one steps back to
        // its last frame, so every later call lands there again while m_actionOver stays true.
        if (this.m_frameIDNow >= this.m_anim._anims_naf[this.m_actionIDNow]) {
            if (this.m_animID == 0 && this.m_actionIDNow >= 35 && this.m_actionIDNow <= 49) {
                Actor.s_ball_heldbyplayer = false;
            }
            this.m_actionOver = true;
            if (this.m_actionCycle) {
                this.m_frameIDNow = 0;
            }
            else {
                --this.m_frameIDNow;
            }
        }
        final int frameOffset = (this.m_anim._anims_af_start[this.m_actionIDNow] + this.m_frameIDNow) * 5;
        this.m_frameIndex = (this.m_anim._aframes[frameOffset] & 0xFF);
        this.m_frameIndex |= (this.m_anim._aframes[frameOffset + 4] & 0xC0) << 2;
        this.m_frameDuration = 0;
    }
    
    /**
     * Only level-0 actors are projected from world coordinates; other levels keep the screen
     * position set for them. camX and camY are the camera's top-left corner on screen.
     */
    public final void toScreen(final int camX, final int camY) {
        if (this.m_level == 0) {
            Device.pos3DTo2D(this.m_posX, this.m_posY, this.m_posZ);
            this.m_screenX = Device.s_pos2Dx;
            this.m_screenY = Device.s_pos2Dy;
            // The ball also gets its ground shadow point, projected at height 0.
            if (this.m_animID == 2) {
                Device.pos3DTo2D(this.m_posX, this.m_posY, 0);
                Actor.s_ballShadowScreenX = Device.s_pos2Dx;
                Actor.s_ballShadowScreenY = Device.s_pos2Dy;
            }
        }
        // The actor is in camera when its active box overlaps a view 240 wide and 220 (238 - 18)
        // tall at (camX, camY). For example, with screenX 100 and a right offset of 13, it counts
        // as visible for any camX up to 113 on that side.
        this.m_inCamera = (this.m_screenX + this.m_activeBox2 >= camX && this.m_screenX + this.m_activeBox0 <= camX + 240 && this.m_screenY + this.m_activeBox3 >= camY && this.m_screenY + this.m_activeBox1 <= camY + 238 - 18);
    }
    
    /**
     * Draws through Device.saveReplayWhenDraw, so every drawn sprite is also recorded into the
     * replay frame. variant is the palette or variant value passed with it.
     */
    public final void draw(final Graphics graphics, final int camX, final int camY) {
        // Screen point relative to the camera. The replay stores these offsets.
        final int screenX = this.m_screenX - camX;
        final int screenY = this.m_screenY - camY;
        int variant = 0;
        Device.s_replayPlayerState = 0;
        // Rain weather (1) selects ball variant 1. The real ball is not drawn while it is held or
        // just kicked out.
        if (this.m_animID == 2) {
            if (Device.s_weather == 1) {
                variant = 1;
            }
            if (!Actor.s_drawingFakeBall && (Actor.s_ball_heldbygk || Actor.s_ball_heldbyplayer || CPlayer.isJustKickOut())) {
                return;
            }
        }
        if (this.m_animID == 0) {
            final CPlayer player = (CPlayer)this;
            // During period 12 the menu player takes the colours of the substitution team, or
            // variant 2 when that team's first change entry is 0.
            if (player == Actor.s_menuPlayer && CTeam.s_period == 12) {
                if (Device.s_changeSubs[Device.s_changeSubTeamId][0] == 0) {
                    variant = 2;
                }
                else {
                    variant = Device.s_changeSubTeamId;
                }
            }
            else {
                // Players with a nonzero m_court are not drawn.
                if (player.m_court != 0) {
                    return;
                }
                if (Device.s_aiMode == 2) {
                    variant += player.m_myTeam.m_ID;
                }
                else if (this == Actor.s_menuPlayer) {
                    variant = Device.s_playerData[9];
                }
                else {
                    // Reads field 9 of the player's data record, with 540 ints per team and 18 per
                    // player. For example, team 1 with substitution slot 3 reads index 540 + 54 +
                    // 9 = 603.
                    variant = Device.s_playerData[player.m_myTeam.m_ID * 540 + Device.s_subs[player.m_myTeam.m_ID][player.m_Number] * 18 + 9];
                }
                // The team's player nearest the ball is flagged in the replay as team << 4 plus
                // number. For example, team 1 number 7 gives 23.
                if (player.m_myTeam != null && CPlayer.findNearestToBallInTeam(player.m_myTeam.m_ID, true) == player) {
                    Device.s_replayPlayerState = (player.m_myTeam.m_ID << 4) + player.m_Number;
                }
            }
        }
        else if (this.m_animID == 1) {
            final CPlayer player2 = (CPlayer)this;
            if (player2.m_court != 0) {
                return;
            }
            // Variant is 2 plus the team id. Bit 0x80 is added while the ball is neither held by
            // the keeper nor just kicked out.
            variant = 2 + player2.m_myTeam.m_ID;
            if (!Actor.s_ball_heldbygk && !CPlayer.isJustKickOut()) {
                variant |= 0x80;
            }
            if (player2.m_myTeam != null && CPlayer.findNearestToBallInTeam(player2.m_myTeam.m_ID, true) == player2) {
                Device.s_replayPlayerState = (player2.m_myTeam.m_ID << 4) + player2.m_Number;
            }
        }
        else if (this.m_anim.m_ID == 3) {
            variant = Device.s_net;
        }
        // The arrow at the ball's shadow point is recorded before the ball. It uses action 1 while
        // the ball is below height 3840 and action 2 above it.
        if (this.m_animID == 2 && !Actor.s_drawingFakeBall) {
            Actor.s_arrow3.setAction((Actor.s_football.m_posZ < 3840) ? 1 : 2, false);
            Actor.s_arrow3.m_screenX = Actor.s_ballShadowScreenX;
            Actor.s_arrow3.m_screenY = Actor.s_ballShadowScreenY;
            Actor.s_arrow3.draw(graphics, camX, camY);
        }
        Device.saveReplayWhenDraw(this.m_anim.m_ID, screenX, 0 + screenY, this.m_flipX, this.m_flipY, this.m_frameIndex, variant);
        // In weather 2 the four spray points are copied into replay slots 69 to 80 as
        // camera-relative x and y plus the third value.
        if (Device.s_weather == 2 && this.m_animID == 2) {
            for (int i = 0; i < 4; ++i) {
                Device.s_replayOfFrame[69 + i * 3 + 2] = (short)Actor.BALL_SPRAY_ARRAY[i * 3 + 2];
                Device.s_replayOfFrame[69 + i * 3 + 0] = (short)(Actor.BALL_SPRAY_ARRAY[i * 3] - Device.s_camX);
                Device.s_replayOfFrame[69 + i * 3 + 1] = (short)(Actor.BALL_SPRAY_ARRAY[i * 3 + 1] - Device.s_camY);
            }
        }
    }
    
    public final void updatePos() {
        // The previous position is saved first. Segment tests, the shadow track and the
        // blocked-move undo below all rely on it.
        this.m_lastPosX = this.m_posX;
        this.m_lastPosY = this.m_posY;
        this.m_lastPosZ = this.m_posZ;
        if (this.m_animID == 2) {
            // Resting and velocity-driven states integrate the velocity. Every other state jumps
            // to the next predicted point, so the path computed by predictBallPos is followed
            // exactly.
            if (Actor.s_ball_state == 7 || Actor.s_ball_state == 6) {
                this.m_posX += this.m_vX;
                this.m_posY += this.m_vY;
                this.m_posZ += this.m_vZ;
            }
            else {
                this.m_posX = Actor.s_futureBallPosX[Actor.s_ctrFutureBallFrame];
                this.m_posY = Actor.s_futureBallPosY[Actor.s_ctrFutureBallFrame];
                this.m_posZ = Actor.s_futureBallPosZ[Actor.s_ctrFutureBallFrame];
                // The index stops at 94 so that readers at index + 4 (updateBallAI,
                // updateBallDestXY) stay below 100.
                if (Actor.s_ctrFutureBallFrame < 94) {
                    ++Actor.s_ctrFutureBallFrame;
                }
            }
            if (this.m_posZ < 0) {
                this.m_posZ = 0;
            }
            // Out-of-field handling runs only in live play (match state 0), when the ball is
            // outside the rectangle x ±135168, y ±86016.
            if (CTeam.s_matchState == 0 && (this.m_posX > 135168 || this.m_posX < -135168 || this.m_posY > 86016 || this.m_posY < -86016)) {
                // Restarts are awarded against the current owner, or the last owner if nobody
                // holds the ball.
                final CPlayer s_ballOwner = (CPlayer.s_ballOwner != null) ? CPlayer.s_ballOwner : CPlayer.s_ballLastOwner;
                // The zone just behind either goal line (|x| up to 141824, |y| below 9216, z below
                // 11776) counts toward a goal. A switch of zone resets the counter, so only
                // consecutive frames add up.
                if (Math.abs(Actor.s_football.m_posX) > 135168 && Math.abs(Actor.s_football.m_posX) < 141824 && Actor.s_football.m_posY > -9216 && Actor.s_football.m_posY < 9216 && Actor.s_football.m_posZ < 11776) {
                    ++Actor.s_ctrBallInOutNet;
                    if (Actor.s_ctrBallInOutNet < 0) {
                        Actor.s_ctrBallInOutNet = 0;
                    }
                }
                else {
                    --Actor.s_ctrBallInOutNet;
                    if (Actor.s_ctrBallInOutNet > 0) {
                        Actor.s_ctrBallInOutNet = 0;
                    }
                }
                // Two frames in a row in the zone give a goal. In penalty mode (whichHalf 5) only
                // s_penaltySuccessful is set.
                if (Actor.s_ctrBallInOutNet >= 2) {
                    if (Device.s_whichHalf == 5) {
                        CTeam.s_penaltySuccessful = true;
                    }
                    else {
                        int scoringTeamID;
                        // A ball past the positive-x line credits the team on the left side.
                        if (this.m_posX > 0) {
                            scoringTeamID = CTeam.s_leftTeamID;
                        }
                        else {
                            scoringTeamID = 1 - CTeam.s_leftTeamID;
                        }
                        CTeam.setMatchState(1, 1 - scoringTeamID, 0, 1536);
                        final CTeam[] s_teams = CTeam.s_teams;
                        final int j = scoringTeamID;
                        ++s_teams[j].m_goals;
                        Device.refreshScoreImg();
                        Device.recordGoalInfo(scoringTeamID);
                        Device.s_isChangeToMatchView = true;
                        Device.s_isflashFrameGoal = true;
                        Device.s_ifUpdateBg = true;
                        Device.s_aiPerformFrequence = 1;
                        Device.s_needReplay = true;
                        final int replayStart = Device.s_startIndexOfReplay;
                        Device.s_startIndexOfReReplay = replayStart;
                        Device.s_currIndexOfReReplay = replayStart;
                        Device.s_endIndexOfReReplay = Device.s_endIndexOfReplay;
                        // The replay buffer is copied into the re-replay buffer before play
                        // continues, together with the index range set just above.
                        System.arraycopy(Device.s_replay, 0, Device.s_reReplay, 0, Device.s_replay.length);
                        CTeam.s_teams[j].addMorale(30);
                        CTeam.s_teams[1 - j].deMorale(30);
                    }
                }
                else if (Device.s_whichHalf != 5 && Actor.s_ctrBallInOutNet <= -2) {
                    // Past the owner's own goal line: state 5, placed at x ±134400 on the owner's
                    // side and y ±85248 on the ball's side, with the special camera set at the
                    // ball's ground point.
                    if (s_ballOwner.m_myTeam.m_leftSide ? (this.m_posX < -135168) : (this.m_posX > 135168)) {
                        CTeam.setMatchState(5, 1 - s_ballOwner.m_myTeam.m_ID, s_ballOwner.m_myTeam.m_leftSide ? -134400 : 134400, (this.m_posY <= 0) ? -85248 : 85248);
                        Device.pos3DTo2D(this.m_posX, this.m_posY, 0);
                        Device.setSpecialCamera(false, Device.s_pos2Dx, Device.s_pos2Dy, 1, -1);
                    }
                    else if (s_ballOwner.m_myTeam.m_leftSide ? (this.m_posX > 135168) : (this.m_posX < -135168)) {
                        CTeam.setMatchState(4, 1 - s_ballOwner.m_myTeam.m_ID, s_ballOwner.m_myTeam.m_leftSide ? 121856 : -121856, (Actor.s_football.m_posY > 0) ? 10240 : -10240);
                    }
                    else if (this.m_posY > 86016 || this.m_posY < -86016) {
                        CTeam.setMatchState(3, 1 - s_ballOwner.m_myTeam.m_ID, this.m_posX, (this.m_posY <= 0) ? -87040 : 87552);
                    }
                }
            }
            else {
                Actor.s_ctrBallInOutNet = 0;
            }
            // A pass reaches its destination when the destination lies between the last and
            // current positions. In weather 2 it also counts as reached once the ball is on the
            // ground and not rising.
            if (Actor.s_ball_state == 0 && !Actor.s_ballDestReached) {
                if (Device.isPointBetweenTwoPoints(this.m_destX, this.m_destY, this.m_posX, this.m_posY, this.m_lastPosX, this.m_lastPosY)) {
                    Actor.s_ballDestReached = true;
                    Actor.s_ball_updatedest = true;
                }
                else if (Device.s_weather == 2 && this.m_vZ <= 0 && this.m_posZ <= 0) {
                    Actor.s_ballDestReached = true;
                }
            }
        }
        else if (this.m_animID != 9 && this.m_animID != 10) {
            this.m_posX += this.m_vX;
            this.m_posY += this.m_vY;
            this.m_posZ += this.m_vZ;
            if (this.m_posZ < 0) {
                this.m_posZ = 0;
            }
            final CPlayer player = (CPlayer)this;
            // During CPU placement, a focused player within a screen distance of 30720 from the
            // ball has its move undone.
            if (CTeam.s_placementByCPU && this.m_animID == 0 && player.m_isFocus && Device.screenDistance(Actor.s_football.m_posX - this.m_posX, Actor.s_football.m_posY - this.m_posY) < 30720) {
                this.m_posX = this.m_lastPosX;
                this.m_posY = this.m_lastPosY;
                this.m_posZ = this.m_lastPosZ;
            }
            // A player stepping out of the rectangle this tick from inside, in live play or period
            // 3, is clamped to the edge unless it is a focused player without the ball. If it was
            // carrying the ball, the ball is passed 5120 further on in the direction of the move.
            if ((CTeam.s_matchState == 0 || CTeam.s_period == 3) && (!player.m_isFocus || player == CPlayer.s_ballOwner || player == CPlayer.s_ballFastOwner) && (this.m_posY > 86016 || this.m_posY < -86016 || this.m_posX > 135168 || this.m_posX < -135168) && this.m_lastPosX <= 135168 && this.m_lastPosX >= -135168 && this.m_lastPosY <= 86016 && this.m_lastPosY >= -86016) {
                final int dirTo = CPlayer.dirTo(this.m_posX - this.m_lastPosX, this.m_posY - this.m_lastPosY);
                this.m_posX = Device.limit(this.m_posX, -135168, 135168);
                this.m_posY = Device.limit(this.m_posY, -86016, 86016);
                if (player.m_withBall) {
                    player.loseBall();
                    CPlayer.parseVector(5120, dirTo);
                    setBallOutTo(0, Actor.s_football.m_posX + CPlayer.s_vectorX, Actor.s_football.m_posY + CPlayer.s_vectorY, 0, -1, -1);
                }
                player.doStand();
            }
        }
    }
    
    /**
     * True when the ball's segment from now to framesAhead frames ahead passes within 1024 of (pointX, pointY). framesAhead +
     * s_ctrFutureBallFrame must stay below 100.
     */
    public static boolean ballOverPointIn(final int pointX, final int pointY, final int framesAhead) {
        return Actor.s_ball_state != 7 && Actor.s_ball_state != 6 && Device.isLineSegmentCrossPoint(pointX, pointY, Actor.s_football.m_posX, Actor.s_football.m_posY, Actor.s_futureBallPosX[framesAhead + Actor.s_ctrFutureBallFrame], Actor.s_futureBallPosY[framesAhead + Actor.s_ctrFutureBallFrame], 1024);
    }
    
    /**
     * Like ballOverPointIn but tests only the single step ending framesAhead frames ahead; framesAhead = 0 tests the
     * step from the current position.
     */
    public static boolean ballOverPointOn(final int pointX, final int pointY, final int framesAhead) {
        if (Actor.s_ball_state != 7 && Actor.s_ball_state != 6) {
            if (framesAhead == 0) {
                return Device.isLineSegmentCrossPoint(pointX, pointY, Actor.s_football.m_posX, Actor.s_football.m_posY, Actor.s_futureBallPosX[Actor.s_ctrFutureBallFrame], Actor.s_futureBallPosY[Actor.s_ctrFutureBallFrame], 1024);
            }
            final int futureIndex = framesAhead + Actor.s_ctrFutureBallFrame;
            return Device.isLineSegmentCrossPoint(pointX, pointY, Actor.s_futureBallPosX[futureIndex - 1], Actor.s_futureBallPosY[futureIndex - 1], Actor.s_futureBallPosX[futureIndex], Actor.s_futureBallPosY[futureIndex], 1024);
        }
        return false;
    }
    
    /**
     * Projects the ball and tests the screen point against a region whose corner (2121, 276)
     * matches the right goal's screen point. Above y 270 a diagonal edge applies: at y 250 the
     * test needs x below 2121 + 20·126/40 = 2184.
     */
    public static boolean isBallInWindow() {
        Device.pos3DTo2D(Actor.s_football.m_posX, Actor.s_football.m_posY, Actor.s_football.m_posZ);
        final int s_pos2Dx = Device.s_pos2Dx;
        final int s_pos2Dy = Device.s_pos2Dy;
        return s_pos2Dx >= 2121 && s_pos2Dx <= 2247 && s_pos2Dy >= 230 && s_pos2Dy <= 316 && s_pos2Dy < 276 && (s_pos2Dy > 270 || (s_pos2Dx - 2121) * 40 < (s_pos2Dy - 230) * 126);
    }
    
    /**
     * Inside the right or left cage: |x| between 135168 and 139776, |y| below 9216, z below 11776.
     */
    public static boolean isBallInCage() {
        return Math.abs(Actor.s_football.m_posX) > 135168 && Math.abs(Actor.s_football.m_posX) < 139776 && Actor.s_football.m_posY > -9216 && Actor.s_football.m_posY < 9216 && Actor.s_football.m_posZ < 11776;
    }
    
    /**
     * For positive x it returns true in front of the line, above the cage height, inside the cage
     * when isBallInWindow holds, or outside the cage at y of 9216 or more. For negative x it
     * returns true beyond -139776, at y above 9216 or above the cage height.
     */
    public static boolean isNetRenderedBeforeBall() {
        if (Actor.s_football.m_posX > 0) {
            return Actor.s_football.m_posX <= 135168 || Actor.s_football.m_posZ > 11776 || (isBallInCage() ? isBallInWindow() : (Actor.s_football.m_posY >= 9216));
        }
        return Actor.s_football.m_posX < -139776 || Actor.s_football.m_posY > 9216 || Actor.s_football.m_posZ > 11776;
    }
    
    /**
     * Runs the ball's own physics forward for up to 100 ticks on the live ball, writes the path
     * into the future arrays, then restores every field it touched. curvePercent is a curve strength in
     * percent (0 or less means straight) and curveSide picks the bend side (0 = choose automatically).
     * The playback index is reset to 0, so updatePos starts at the first predicted step.
     */
    public static void predictBallPos(final int curvePercent, int curveSide) {
        // The whole prediction runs on the live ball, so every field it moves is saved here and
        // written back at the end.
        final int posX = Actor.s_football.m_posX;
        final int posY = Actor.s_football.m_posY;
        final int posZ = Actor.s_football.m_posZ;
        final int vX = Actor.s_football.m_vX;
        final int vY = Actor.s_football.m_vY;
        final int vZ = Actor.s_football.m_vZ;
        final int aX = Actor.s_football.m_aX;
        final int aY = Actor.s_football.m_aY;
        final int aZ = Actor.s_football.m_aZ;
        final boolean s_ball_updatedest = Actor.s_ball_updatedest;
        final boolean s_ballDestReached = Actor.s_ballDestReached;
        int lastIndex = -1;
        // First pass: stop at a shot's target point (state 2 with a curve), or at the first touch
        // of the ground. lastIndex is the last index filled, or -1 if the ball never lands within 100
        // ticks.
        for (int i = 0; i < 100; ++i) {
            // The flags are cleared each tick, so each stored entry records only that tick's
            // events.
            Actor.s_ballDestReached = false;
            Actor.s_ball_updatedest = false;
            Actor.s_football.updateBallSpeed();
            final Actor s_football = Actor.s_football;
            s_football.m_posX += Actor.s_football.m_vX;
            final Actor s_football2 = Actor.s_football;
            s_football2.m_posY += Actor.s_football.m_vY;
            final Actor s_football3 = Actor.s_football;
            s_football3.m_posZ += Actor.s_football.m_vZ;
            // For a curved state-2 shot the first pass stops at the tick where the ball reaches
            // destX, on the side it was launched toward, at or above destZ.
            if (Actor.s_ball_state == 2 && curvePercent > 0 && Actor.s_football.m_posZ >= Actor.s_football.m_destZ && ((posX > 0) ? (Actor.s_football.m_posX >= Actor.s_football.m_destX) : (Actor.s_football.m_posX <= Actor.s_football.m_destX))) {
                lastIndex = i;
                Actor.s_futureBallPosX[i] = Actor.s_football.m_posX;
                Actor.s_futureBallPosY[i] = Actor.s_football.m_posY;
                Actor.s_futureBallPosZ[i] = Actor.s_football.m_posZ;
                Actor.s_futureBallDestReached[i] = Actor.s_ballDestReached;
                Actor.s_futureBallUpdateDest[i] = Actor.s_ball_updatedest;
                break;
            }
            // The landing tick is clamped to the ground and stored. For states 10 and 1 the
            // destination also moves to the landing point.
            if (Actor.s_football.m_posZ < 0) {
                Actor.s_football.m_posZ = 0;
                Actor.s_futureBallPosX[lastIndex = i] = Actor.s_football.m_posX;
                Actor.s_futureBallPosY[i] = Actor.s_football.m_posY;
                Actor.s_futureBallPosZ[i] = Actor.s_football.m_posZ;
                Actor.s_futureBallDestReached[i] = Actor.s_ballDestReached;
                Actor.s_futureBallUpdateDest[i] = Actor.s_ball_updatedest;
                if (Actor.s_ball_state == 10 || Actor.s_ball_state == 1) {
                    Actor.s_football.m_destX = Actor.s_football.m_posX;
                    Actor.s_football.m_destY = Actor.s_football.m_posY;
                    break;
                }
                break;
            }
            else {
                Actor.s_futureBallPosX[i] = Actor.s_football.m_posX;
                Actor.s_futureBallPosY[i] = Actor.s_football.m_posY;
                Actor.s_futureBallPosZ[i] = Actor.s_football.m_posZ;
                Actor.s_futureBallDestReached[i] = Actor.s_ballDestReached;
                Actor.s_futureBallUpdateDest[i] = Actor.s_ball_updatedest;
            }
        }
        // Bend the predicted path into a curve on the side given by curveSide
        if (curvePercent > 0 && lastIndex != -1) {
            int radius = 0;
            int n5 = 0;
            int n6 = 0;
            // With no side given, a state-2 shot bends by the quadrant of its end point: x and y
            // of the same sign give 1, for example. Other kicks use the launch quadrant, with the
            // sign reversed inside the corner zones beyond x ±131328 and y ±82176.
            if (curveSide == 0) {
                if (Actor.s_ball_state == 2) {
                    curveSide = ((((Actor.s_football.m_posX <= 0) ? 0 : 1) ^ ((Actor.s_football.m_posY <= 0) ? 0 : 1)) != 0 ? -1 : 1);
                }
                else if (posX > 0) {
                    if (posY <= 0) {
                        curveSide = ((posX > 131328 && posY < -82176) ? 1 : -1);
                    }
                    else {
                        curveSide = ((posX > 131328 && posY > 82176) ? -1 : 1);
                    }
                }
                else if (posY <= 0) {
                    curveSide = ((posX < -131328 && posY < -82176) ? -1 : 1);
                }
                else {
                    curveSide = ((posX < -131328 && posY > 82176) ? 1 : -1);
                }
            }
            // abs is the straight-line distance along the kick direction (the ratios are unit
            // vectors scaled by 256). radius = curvePercent% of it. For example, abs 40960 and curvePercent 60 give radius =
            // 24576 and startAxisPos = 4096.
            final int abs = Math.abs(((Actor.s_futureBallPosX[lastIndex] - posX) * Actor.s_ball_axratio >> 8) + ((Actor.s_futureBallPosY[lastIndex] - posY) * Actor.s_ball_ayratio >> 8));
            radius = curvePercent * abs / 100;
            final int startAxisPos = radius - abs / 2;
            // The chord runs from axisPos = radius - abs/2 to radius + abs/2. At both ends,
            // 2·axisPos·radius - axisPos² equals radius² - abs²/4, so the offset squareRoot2 -
            // squareRoot is zero there and largest halfway along.
            final int squareRoot = Device.squareRoot((radius >> 8) * radius - (abs >> 8) * abs / 4);
            for (int j = 0; j <= lastIndex; ++j) {
                final int pointX = Actor.s_futureBallPosX[j];
                final int pointY = Actor.s_futureBallPosY[j];
                // axisPos is the point's distance along the kick direction from the launch point,
                // shifted by startAxisPos into the chord's frame.
                final int axisPos = startAxisPos + ((pointX - posX) * Actor.s_ball_axratio >> 8) + ((pointY - posY) * Actor.s_ball_ayratio >> 8);
                final int squareRoot2 = Device.squareRoot(2 * (axisPos >> 8) * radius - (axisPos >> 8) * axisPos);
                final int bentX = ((axisPos - startAxisPos) * Actor.s_ball_axratio >> 8) - ((squareRoot2 - squareRoot) * (curveSide * Actor.s_ball_ayratio) >> 8) + posX;
                final int mirroredBentY = ((axisPos - startAxisPos) * (curveSide * Actor.s_ball_ayratio) >> 8) + ((squareRoot2 - squareRoot) * Actor.s_ball_axratio >> 8) + curveSide * posY;
                Actor.s_futureBallPosX[j] = bentX;
                // Y was computed in a frame mirrored by curveSide and is mirrored back here.
                Actor.s_futureBallPosY[j] = curveSide * mirroredBentY;
            }
            // After bending, the direction ratios follow the last bent step and the decelerations
            // are rescaled for that direction. With fewer than two entries, horizontal motion
            // stops.
            if (lastIndex > 0) {
                final int lastStepX = Actor.s_futureBallPosX[lastIndex] - Actor.s_futureBallPosX[lastIndex - 1];
                final int lastStepY = Actor.s_futureBallPosY[lastIndex] - Actor.s_futureBallPosY[lastIndex - 1];
                final int fastDistance = Device.fastDistance(lastStepX, lastStepY);
                Actor.s_ball_axratio = (lastStepX << 8) / fastDistance;
                Actor.s_ball_ayratio = (lastStepY << 8) / fastDistance;
                adjustAccelaration(256, Actor.s_ball_axratio, Actor.s_ball_ayratio);
                final int fastDistance2 = Device.fastDistance(Actor.s_football.m_vX, Actor.s_football.m_vY);
                Actor.s_football.m_vX = Actor.s_ball_axratio * fastDistance2 >> 8;
                Actor.s_football.m_vY = Actor.s_ball_ayratio * fastDistance2 >> 8;
            }
            else {
                Actor.s_ball_axratio = 0;
                Actor.s_ball_ayratio = 0;
                Actor.s_football.m_vX = 0;
                Actor.s_football.m_vY = 0;
            }
        }
        // The second pass continues from the last first-pass entry through the remaining ticks up
        // to 100.
        if (lastIndex != -1) {
            Actor.s_football.m_posX = Actor.s_futureBallPosX[lastIndex];
            Actor.s_football.m_posY = Actor.s_futureBallPosY[lastIndex];
            Actor.s_football.m_posZ = Actor.s_futureBallPosZ[lastIndex];
            for (int k = lastIndex + 1; k < 100; ++k) {
                // A pass whose aim was clamped has its destination moved to the current point once
                // its speed drops to 1024 or below. This happens once, since the flag is cleared.
                if (Actor.s_ball_state == 0 && Actor.s_outBallFlag && Device.fastDistance(Actor.s_football.m_vX, Actor.s_football.m_vY) <= 1024) {
                    Actor.s_football.m_destX = Actor.s_football.m_posX;
                    Actor.s_football.m_destY = Actor.s_football.m_posY;
                    Actor.s_outBallFlag = false;
                }
                // When the ball stops, the last position is repeated in up to 5 more entries and
                // the pass ends. Later entries are not written.
                if (Actor.s_football.m_vX == 0 && Actor.s_football.m_vY == 0 && Actor.s_football.m_vZ == 0) {
                    for (int l = k; l < k + 5 && l < 100; ++l) {
                        Actor.s_futureBallPosX[l] = Actor.s_futureBallPosX[k - 1];
                        Actor.s_futureBallPosY[l] = Actor.s_futureBallPosY[k - 1];
                        Actor.s_futureBallPosZ[l] = Actor.s_futureBallPosZ[k - 1];
                        Actor.s_futureBallDestReached[l] = Actor.s_ballDestReached;
                        Actor.s_futureBallUpdateDest[l] = Actor.s_ball_updatedest;
                    }
                    break;
                }
                Actor.s_ballDestReached = false;
                Actor.s_ball_updatedest = false;
                Actor.s_football.updateBallSpeed();
                final Actor s_football4 = Actor.s_football;
                s_football4.m_posX += Actor.s_football.m_vX;
                final Actor s_football5 = Actor.s_football;
                s_football5.m_posY += Actor.s_football.m_vY;
                final Actor s_football6 = Actor.s_football;
                s_football6.m_posZ += Actor.s_football.m_vZ;
                if (Actor.s_football.m_posZ < 0) {
                    Actor.s_football.m_posZ = 0;
                }
                Actor.s_futureBallPosX[k] = Actor.s_football.m_posX;
                Actor.s_futureBallPosY[k] = Actor.s_football.m_posY;
                Actor.s_futureBallPosZ[k] = Actor.s_football.m_posZ;
                Actor.s_futureBallDestReached[k] = Actor.s_ballDestReached;
                Actor.s_futureBallUpdateDest[k] = Actor.s_ball_updatedest;
            }
        }
        // Only position, velocity, acceleration and the two flags are restored. Direction ratios,
        // decelerations, m_destX/Y and s_outBallFlag keep any changes made above.
        Actor.s_football.m_posX = posX;
        Actor.s_football.m_posY = posY;
        Actor.s_football.m_posZ = posZ;
        Actor.s_football.m_vX = vX;
        Actor.s_football.m_vY = vY;
        Actor.s_football.m_vZ = vZ;
        Actor.s_football.m_aX = aX;
        Actor.s_football.m_aY = aY;
        Actor.s_football.m_aZ = aZ;
        Actor.s_ball_updatedest = s_ball_updatedest;
        Actor.s_ballDestReached = s_ballDestReached;
        Actor.s_ctrFutureBallFrame = 0;
    }
    
    /**
     * Tests the move this tick against an axis-aligned plane: face = 1 is z = facePos, face = 2 is y = facePos, face
     * = 3 is x = facePos. The other two coordinates of the crossing must lie in [minA, maxA] and [minB, maxB].
     * On a hit the ball is put one unit off the crossing point on the side it came from, so the
     * same plane is not hit again at once.
     */
    public final boolean faceCollideBall(final int face, final int facePos, final int minA, final int maxA, final int maxB, final int minB) {
        int posX2 = 0;
        int posY2 = 0;
        int oldNormal = 0;
        int posX3 = 0;
        int posY3 = 0;
        int posZ = 0;
        // Each branch maps the move onto (a, b, normal) coordinates: the old and new positions in
        // the plane and along its normal. The new height is clamped to the ground.
        if (face == 1) {
            posX2 = this.m_posX;
            posY2 = this.m_posY;
            oldNormal = this.m_posZ;
            posX3 = this.m_posX + this.m_vX;
            posY3 = this.m_posY + this.m_vY;
            posZ = this.m_posZ + this.m_vZ;
            if (posZ < 0) {
                posZ = 0;
            }
        }
        else if (face == 2) {
            posX2 = this.m_posX;
            posY2 = this.m_posZ;
            oldNormal = this.m_posY;
            posX3 = this.m_posX + this.m_vX;
            posY3 = this.m_posZ + this.m_vZ;
            posZ = this.m_posY + this.m_vY;
            if (posY3 < 0) {
                posY3 = 0;
            }
        }
        else {
            posX2 = this.m_posY;
            posY2 = this.m_posZ;
            oldNormal = this.m_posX;
            posX3 = this.m_posY + this.m_vY;
            posY3 = this.m_posZ + this.m_vZ;
            posZ = this.m_posX + this.m_vX;
            if (posY3 < 0) {
                posY3 = 0;
            }
        }
        // A hit needs the normal coordinate to go from strictly below the plane to at or above it,
        // or from strictly above to at or below. A ball starting on the plane never hits.
        if ((oldNormal >= facePos || posZ < facePos) && (oldNormal <= facePos || posZ > facePos)) {
            return false;
        }
        final int normalStep = posZ - oldNormal;
        // The crossing is interpolated linearly. Inputs are shifted down 8 bits to keep the
        // products in int range, so the low 8 bits are lost. For example, a going from 0 to 1024
        // while the normal goes 0 to 512 across a plane at 256 gives hitA 512.
        final int hitA = ((posX2 >> 8) * (posZ - facePos) + (posX3 >> 8) * (facePos - oldNormal)) / normalStep << 8;
        final int hitB = ((posY2 >> 8) * (posZ - facePos) + (posY3 >> 8) * (facePos - oldNormal)) / normalStep << 8;
        if (hitA < minA || hitA > maxA || hitB > maxB || hitB < minB) {
            return false;
        }
        // The ball is set one unit off the crossing, on the side of its pre-move coordinate, for
        // each axis.
        if (face == 1) {
            if (this.m_posX < hitA) {
                this.m_posX = hitA - 1;
            }
            else {
                this.m_posX = hitA + 1;
            }
            if (this.m_posY < hitB) {
                this.m_posY = hitB - 1;
            }
            else {
                this.m_posY = hitB + 1;
            }
            if (this.m_posZ < facePos) {
                this.m_posZ = facePos - 1;
            }
            else {
                this.m_posZ = facePos + 1;
            }
        }
        else if (face == 2) {
            if (this.m_posX < hitA) {
                this.m_posX = hitA - 1;
            }
            else {
                this.m_posX = hitA + 1;
            }
            if (this.m_posZ < hitB) {
                this.m_posZ = hitB - 1;
            }
            else {
                this.m_posZ = hitB + 1;
            }
            if (this.m_posY < facePos) {
                Actor.s_football.m_posY = facePos - 1;
            }
            else {
                Actor.s_football.m_posY = facePos + 1;
            }
        }
        else {
            if (this.m_posY < hitA) {
                this.m_posY = hitA - 1;
            }
            else {
                this.m_posY = hitA + 1;
            }
            if (this.m_posZ < hitB) {
                this.m_posZ = hitB - 1;
            }
            else {
                this.m_posZ = hitB + 1;
            }
            if (this.m_posX < facePos) {
                Actor.s_football.m_posX = facePos - 1;
            }
            else {
                Actor.s_football.m_posX = facePos + 1;
            }
        }
        return true;
    }
    
    /**
     * Handles goal-frame bounces on the live ball, working on the right goal and mirroring the
     * left one. It tests the side nets, the roof, the back wall and bands at the goal line,
     * reflects through applyBallReflect, and predicts the path again after any hit.
     */
    private void collideCage() {
        int hit = 0;
        // The left goal is handled by mirroring the ball onto the right side
        final boolean mirrored = this.m_posX < 0;
        if (mirrored) {
            this.m_vX = -this.m_vX;
            this.m_posX = -this.m_posX;
            Actor.s_ball_axratio = -Actor.s_ball_axratio;
            Actor.s_futureBallPosX[Actor.s_ctrFutureBallFrame] = -Actor.s_futureBallPosX[Actor.s_ctrFutureBallFrame];
        }
        // The back wall sits at 139776 once the ball is inside the cage (and after netTag is set),
        // and at 141824 otherwise.
        int backWallX = 139776;
        if (!Actor.netTag) {
            if (isBallInCage()) {
                Actor.netTag = true;
                backWallX = 139776;
            }
            else {
                backWallX = 141824;
            }
        }
        // The loop runs while the ball is beyond x 123136 and either already past 135168 or moving
        // outward. Each hit changes the velocity, so the next round tests the new move, and a
        // round with no hit ends the loop.
        while (this.m_posX > 123136 && (this.m_posX >= 135168 || this.m_vX >= 0)) {
            if (this.faceCollideBall(2, -9216, 135680, backWallX, 11776, 0)) {
                applyBallReflect(2, 16);
                hit = 1;
            }
            else if (this.faceCollideBall(2, 9216, 135680, backWallX, 11776, 0)) {
                applyBallReflect(2, 16);
                hit = 1;
            }
            else if (this.faceCollideBall(1, 11776, 135680, backWallX, 10240, -10240)) {
                // A roof hit while rising keeps 16/256 of the speed. While falling it keeps full
                // speed and ends the tests.
                if (this.m_vZ > 0) {
                    applyBallReflect(1, 16);
                    hit = 1;
                }
                else {
                    applyBallReflect(1, 256);
                    hit = 1;
                    break;
                }
            }
            else if (this.faceCollideBall(3, backWallX, -9216, 9216, 11776, 0)) {
                applyBallReflect(3, 16);
                hit = 1;
            }
            else if (this.m_vX > 0 && this.faceCollideBall(3, 135168, -9216, 9216, 12288, 11264)) {
                applyBallReflect(3, 128);
                hit = 1;
                final int fastDistance = Device.fastDistance(this.m_vX, this.m_vZ);
                if (Device.random(0, 1) == 0) {
                    this.m_vX = Device.random(this.m_vX, this.m_vX >> 1);
                }
                else {
                    this.m_vX = Device.random(-this.m_vX, this.m_vX >> 1);
                }
                this.m_vZ = fastDistance - Math.abs(this.m_vX);
                if (Device.random(0, 1) == 0) {
                    this.m_vZ = -this.m_vZ;
                }
                CPlayer.parseVector(256, Actor.s_football.m_vX, Actor.s_football.m_vY);
                Actor.s_ball_axratio = CPlayer.s_vectorX;
                Actor.s_ball_ayratio = CPlayer.s_vectorY;
                // If the next step would still leave x >> 8 at 528 or less while moving outward,
                // the ball is put at 135424, one 256-unit step past 135168.
                if (this.m_vX > 0 && this.m_posX + Actor.s_football.m_vX >> 8 <= 528) {
                    this.m_posX = 135424;
                }
            }
            else {
                // The last tests are the bands y ±8704 to ±9728 at the goal line. If neither is
                // hit, or the ball is not moving outward, the loop ends.
                if (this.m_vX <= 0 || (!this.faceCollideBall(3, 135168, -9728, -8704, 11776, 0) && !this.faceCollideBall(3, 135168, 8704, 9728, 11776, 0))) {
                    break;
                }
                applyBallReflect(3, 128);
                hit = 1;
                final int fastDistance2 = Device.fastDistance(this.m_vX, this.m_vY);
                if (Device.random(0, 1) == 0) {
                    this.m_vX = -this.m_vX;
                }
                this.m_vY = fastDistance2 - Math.abs(this.m_vX);
                if (Device.random(0, 1) == 0) {
                    this.m_vY = -this.m_vY;
                }
                CPlayer.parseVector(256, Actor.s_football.m_vX, Actor.s_football.m_vY);
                Actor.s_ball_axratio = CPlayer.s_vectorX;
                Actor.s_ball_ayratio = CPlayer.s_vectorY;
                if (this.m_vX <= 0 || this.m_posX + Actor.s_football.m_vX >> 8 > 528) {
                    continue;
                }
                this.m_posX = 135424;
            }
        }
        // Mirroring is undone before the path is predicted again, so the prediction works in real
        // coordinates.
        if (mirrored) {
            this.m_vX = -this.m_vX;
            this.m_posX = -this.m_posX;
            Actor.s_ball_axratio = -Actor.s_ball_axratio;
            Actor.s_futureBallPosX[Actor.s_ctrFutureBallFrame] = -Actor.s_futureBallPosX[Actor.s_ctrFutureBallFrame];
        }
        if (hit != 0) {
            predictBallPos(-1, 0);
        }
        if (hit != 0) {
            // The net animation restarts on the goal at the ball's side: action 2 on s_cage2 for
            // negative x, action 3 on s_cage1 otherwise.
            if (this.m_posX < 0) {
                Actor.s_cage2.setAction(2, true);
            }
            else {
                Actor.s_cage1.setAction(3, true);
            }
        }
    }
    
    /**
     * Chooses the deceleration size. Air or ground values apply above speed 1024, in states 1 and
     * 10 before the destination, and in state 5. Flagged shots past destX get 60 percent. Slower
     * balls use 24 in state 4 and 32 otherwise. The size is split along the direction ratios, then
     * scaled by weather: ratio 256 with 230 gives 230, or 322 in weather 2.
     */
    private void limitaXY() {
        final int fastDistance = Device.fastDistance(this.m_vX, this.m_vY);
        int decel;
        if (fastDistance > 1024 || ((Actor.s_ball_state == 1 || Actor.s_ball_state == 10) && !Actor.s_ballDestReached) || Actor.s_ball_state == 5) {
            decel = ((this.m_posZ > 0) ? Actor.s_ball_aair : Actor.s_ball_aground);
            if ((Actor.s_ball_state == 2 || Actor.s_ball_state == 9) && Actor.s_outBallFlag && Math.abs(this.m_posX) > Math.abs(this.m_destX)) {
                decel = decel * 6 / 10;
            }
        }
        else if (Actor.s_ball_state == 4) {
            decel = 24;
        }
        else {
            decel = 32;
        }
        this.m_aX = limita(Actor.s_ball_axratio * decel >> 8);
        this.m_aY = limita(Actor.s_ball_ayratio * decel >> 8);
        if (Device.s_weather == 2) {
            this.m_aX = this.m_aX * 7 / 5;
            this.m_aY = this.m_aY * 7 / 5;
        }
        else if (Device.s_weather == 1) {
            this.m_aX = this.m_aX * 3 / 4;
            this.m_aY = this.m_aY * 3 / 4;
        }
    }
    
    /**
     * In states 1, 10 and 0 before the destination, the value passes unchanged. Otherwise,
     * components of magnitude below 16 (12 in state 4) are raised to that minimum, so 5 becomes 16
     * and even 0 becomes 16.
     */
    private static int limita(final int decel) {
        if (!Actor.s_ballDestReached && (Actor.s_ball_state == 1 || Actor.s_ball_state == 10 || Actor.s_ball_state == 0)) {
            return decel;
        }
        if (Actor.s_ball_state == 4) {
            if (decel >= 0 && decel < 12) {
                return 12;
            }
            if (decel < 0 && decel > -12) {
                return -12;
            }
        }
        else {
            if (decel >= 0 && decel < 16) {
                return 16;
            }
            if (decel < 0 && decel > -16) {
                return -16;
            }
        }
        return decel;
    }
    
    /**
     * Velocity drops by the deceleration unless it would pass the deceleration's value toward
     * zero, in which case it becomes 0. For example, ratio 256, vX 100 and aX 230 give 0. A zero
     * ratio always zeroes that component.
     */
    private void updateXY() {
        if ((Actor.s_ball_axratio < 0 || this.m_vX > this.m_aX) && (Actor.s_ball_axratio > 0 || this.m_vX < this.m_aX)) {
            this.m_vX -= this.m_aX;
        }
        else {
            this.m_vX = 0;
        }
        if ((Actor.s_ball_ayratio < 0 || this.m_vY > this.m_aY) && (Actor.s_ball_ayratio > 0 || this.m_vY < this.m_aY)) {
            this.m_vY -= this.m_aY;
        }
        else {
            this.m_vY = 0;
        }
    }
    
    /**
     * Recomputes the landing point. A ball in flight outside state 0 is stepped with gravity and
     * air deceleration until it reaches the ground, and that point becomes the destination before
     * the state is restored. Otherwise the predicted point 4 entries ahead is used.
     */
    private void updateBallDestXY() {
        if (Actor.s_ball_state != 0 && (this.m_posZ > 0 || this.m_vZ != 0)) {
            final int posX = this.m_posX;
            final int posY = this.m_posY;
            final int posZ = this.m_posZ;
            final int vX = this.m_vX;
            final int vY = this.m_vY;
            final int vZ = this.m_vZ;
            this.m_posX += this.m_vX;
            this.m_posY += this.m_vY;
            this.m_posZ += this.m_vZ;
            this.m_aX = Actor.s_ball_axratio * Actor.s_ball_aair >> 8;
            this.m_aY = Actor.s_ball_ayratio * Actor.s_ball_aair >> 8;
            while (this.m_posZ > 0) {
                this.m_vZ -= this.m_aZ;
                this.limitaXY();
                this.updateXY();
                this.m_posX += this.m_vX;
                this.m_posY += this.m_vY;
                this.m_posZ += this.m_vZ;
            }
            this.m_destX = this.m_posX;
            this.m_destY = this.m_posY;
            this.m_posX = posX;
            this.m_posY = posY;
            this.m_posZ = posZ;
            this.m_vX = vX;
            this.m_vY = vY;
            this.m_vZ = vZ;
        }
        else {
            this.m_destX = Actor.s_futureBallPosX[Actor.s_ctrFutureBallFrame + 5 - 1];
            this.m_destY = Actor.s_futureBallPosY[Actor.s_ctrFutureBallFrame + 5 - 1];
        }
        Actor.s_ball_updatedest = false;
    }
    
    /**
     * Advances the ball's velocity by one tick. A falling ball touching the ground bounces when vZ
     * is below -512 in state 0 or below -768 in other states, keeping a quarter in any weather and
     * half when dry. For example, vZ -1024 when dry gives 512. Outside states 0 and 5 a quarter of
     * the new vZ is added forward along the direction and both destination flags are set.
     */
    private void updateBallSpeed() {
        if (this.m_vZ < 0 && this.m_posZ <= 0) {
            if (Actor.s_ball_state == 0) {
                if (this.m_vZ < -512) {
                    if (Device.s_weather != 0) {
                        this.m_vZ = -(this.m_vZ >> 2);
                    }
                    else if (Actor.s_ball_state == 2 || Actor.s_ball_state == 9) {
                        this.m_vZ = -(this.m_vZ / 3);
                    }
                    else {
                        this.m_vZ = -(this.m_vZ >> 1);
                    }
                    if (Actor.s_ball_state != 0 && Actor.s_ball_state != 5) {
                        final int m_vZ = this.m_vZ >> 2;
                        this.m_vX += Actor.s_ball_axratio * m_vZ >> 8;
                        this.m_vY += Actor.s_ball_ayratio * m_vZ >> 8;
                        Actor.s_ballDestReached = true;
                        Actor.s_ball_updatedest = true;
                    }
                }
                else {
                    // Weaker impacts stop vertical motion and pin the ball to the ground.
                    this.m_posZ = 0;
                    this.m_vZ = 0;
                    if (Actor.s_ball_state != 0 && Actor.s_ball_state != 5) {
                        Actor.s_ball_updatedest = true;
                    }
                }
            }
            else if (this.m_vZ < -768) {
                if (Device.s_weather != 0) {
                    this.m_vZ = -(this.m_vZ >> 2);
                }
                else if (Actor.s_ball_state == 2 || Actor.s_ball_state == 9) {
                    this.m_vZ = -(this.m_vZ / 3);
                }
                else {
                    this.m_vZ = -(this.m_vZ >> 1);
                }
                if (Actor.s_ball_state != 0 && Actor.s_ball_state != 5) {
                    final int m_vZ2 = this.m_vZ >> 2;
                    this.m_vX += Actor.s_ball_axratio * m_vZ2 >> 8;
                    this.m_vY += Actor.s_ball_ayratio * m_vZ2 >> 8;
                    Actor.s_ballDestReached = true;
                    Actor.s_ball_updatedest = true;
                }
            }
            else {
                this.m_posZ = 0;
                this.m_vZ = 0;
                if (Actor.s_ball_state != 0 && Actor.s_ball_state != 5) {
                    Actor.s_ball_updatedest = true;
                }
            }
        }
        else if (this.m_posZ != 0 || this.m_vZ != 0) {
            // A falling state-9 shot, flagged and past destX, takes 60 percent of gravity.
            if (Actor.s_ball_state == 9 && Actor.s_outBallFlag && this.m_vZ < 0 && Math.abs(this.m_posX) > Math.abs(this.m_destX)) {
                this.m_vZ -= this.m_aZ * 6 / 10;
            }
            else {
                this.m_vZ -= this.m_aZ;
            }
        }
        this.limitaXY();
        this.updateXY();
    }
    
    public final void updateBallAI() {
        // While rolling in weather 2, the ball's screen point is stored in the next spray slot,
        // cycling through 4.
        if (Device.s_weather == 2 && (this.m_vX != 0 || this.m_vY != 0) && this.m_posZ == 0) {
            Device.pos3DTo2D(this.m_posX, this.m_posY, this.m_posZ);
            Actor.BALL_SPRAY_ARRAY[Actor.s_ballSprayIndex * 3 + 0] = Device.s_pos2Dx;
            Actor.BALL_SPRAY_ARRAY[Actor.s_ballSprayIndex * 3 + 1] = Device.s_pos2Dy;
            Actor.BALL_SPRAY_ARRAY[Actor.s_ballSprayIndex * 3 + 2] = 0;
            Actor.s_ballSprayIndex = (Actor.s_ballSprayIndex + 1) % 4;
        }
        // Only the flight states follow the predicted path; the others skip to the shadow update
        followPath: {
            switch (Actor.s_ball_state) {
                case 0: {
                    // Every fifth tick after the destination is reached, a gap of more than 1024
                    // between the stored destination and the predicted point 4 ahead requests a
                    // new destination.
                    if (Actor.s_ballDestReached) {
                        ++Actor.s_ball_updatectr;
                        if (!Actor.s_ball_updatedest && Actor.s_ball_updatectr == 5) {
                            if (Device.fastDistance(this.m_destX - Actor.s_futureBallPosX[Actor.s_ctrFutureBallFrame + 5 - 1], this.m_destY - Actor.s_futureBallPosY[Actor.s_ctrFutureBallFrame + 5 - 1]) > 1024) {
                                Actor.s_ball_updatedest = true;
                            }
                            Actor.s_ball_updatectr = 0;
                        }
                    }
                    break;
                }
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 9:
                case 10: {
                    break;
                }
                // At rest the destination follows the ball, and no path or collision work is done.
                case 6: {
                    this.m_destX = this.m_posX;
                    this.m_destY = this.m_posY;
                    break followPath;
                }
                case 7: {
                    // A component is reduced only while reducing it keeps its sign. Otherwise it
                    // is set to 0.
                    if ((this.m_vX - this.m_aX) * this.m_aX >= 0) {
                        this.m_vX -= this.m_aX;
                    }
                    else {
                        this.m_vX = 0;
                    }
                    if ((this.m_vY - this.m_aY) * this.m_aY >= 0) {
                        this.m_vY -= this.m_aY;
                    }
                    else {
                        this.m_vY = 0;
                    }
                    if (this.m_posZ > 0) {
                        this.m_vZ -= this.m_aZ;
                    }
                    else {
                        this.m_vZ = 0;
                    }
                    if (this.m_vX == 0 && this.m_vY == 0 && this.m_vZ == 0) {
                        this.m_posZ = 0;
                        Actor.s_ball_state = 6;
                    }
                    break followPath;
                }
                default: {
                    break followPath;
                }
            }
            // The velocity becomes the step to the next predicted entry, so the collision tests
            // check the move updatePos is about to make. The entry's flags are OR'd into the live
            // ones. While the keeper picks up the ball this is skipped.
            if (!CPlayer.s_GKPickingUpBall) {
                this.m_vX = Actor.s_futureBallPosX[Actor.s_ctrFutureBallFrame] - this.m_posX;
                this.m_vY = Actor.s_futureBallPosY[Actor.s_ctrFutureBallFrame] - this.m_posY;
                this.m_vZ = Actor.s_futureBallPosZ[Actor.s_ctrFutureBallFrame] - this.m_posZ;
                final boolean s_ballDestReached = Actor.s_ballDestReached;
                Actor.s_ballDestReached = (s_ballDestReached | Actor.s_futureBallDestReached[Actor.s_ctrFutureBallFrame]);
                final boolean s_ball_updatedest = Actor.s_ball_updatedest;
                Actor.s_ball_updatedest = (s_ball_updatedest | Actor.s_futureBallUpdateDest[Actor.s_ctrFutureBallFrame]);
            }
            this.collideCage();
            if (Actor.s_ball_updatedest) {
                this.updateBallDestXY();
            }
            if (this.m_vX == 0 && this.m_vY == 0 && this.m_vZ == 0) {
                this.m_posZ = 0;
                Actor.s_ball_state = 6;
            }
        }
        // The shadow track holds SHADOW_TRACK_LEN points stepping back from the current position,
        // each by (move)/(len + 1). For a 1000 x-move with len 4, the points lie 200, 400, 600 and
        // 800 back. A state-2 shot uses len 8, giving 111, 222, 333 and 444.
        if (m_vX == 0 && m_vY == 0 && m_vZ == 0) {
            Actor.s_drawShadowTrack = false;
        } else {
            Actor.s_drawShadowTrack = true;
            int len = SHADOW_TRACK_LEN;
            if (Actor.s_ball_state == 2) {
                len = 2 * SHADOW_TRACK_LEN;
            }
            if (Actor.s_ball_state == 9) {
                len = 3 * SHADOW_TRACK_LEN;
            }
            for (int i = 0; i < SHADOW_TRACK_LEN; ++i) {
                Actor.s_shadowTrack[i * Actor.SHADOW_POS_COUNT + 0] = this.m_posX - (this.m_posX - this.m_lastPosX) / (len + 1) * (i + 1);
                Actor.s_shadowTrack[i * Actor.SHADOW_POS_COUNT + 1] = this.m_posY - (this.m_posY - this.m_lastPosY) / (len + 1) * (i + 1);
                Actor.s_shadowTrack[i * Actor.SHADOW_POS_COUNT + 2] = this.m_posZ - (this.m_posZ - this.m_lastPosZ) / (len + 1) * (i + 1);
            }
        }
    }
    
    /**
     * Places the ball at rest in state 6. The destination and the predicted path are left as they
     * were.
     */
    public static void putBallOnGround(final int posX, final int posY) {
        Actor.s_football.m_posX = posX;
        Actor.s_football.m_posY = posY;
        Actor.s_football.m_posZ = 0;
        Actor.s_football.m_vX = 0;
        Actor.s_football.m_vY = 0;
        Actor.s_football.m_vZ = 0;
        Actor.s_ball_state = 6;
    }
    
    /**
     * During a turn window the ball is steered to the point 1024 ahead of the player plus the
     * player's velocity, over the ticks left, which are always above 0 here. After the window the
     * ball moves with the player, is never sent upward, has no deceleration, and in live play is
     * put 1024 ahead of the player.
     */
    protected static void setBallCarried(final CPlayer cPlayer) {
        if (Device.s_tickCounter < Actor.s_turnEndsTick) {
            final int ticksLeft = (int)(Actor.s_turnEndsTick - Device.s_tickCounter);
            CPlayer.parseVector(1024, cPlayer.m_currDir);
            setBallTurnTo(cPlayer.m_posX + CPlayer.s_vectorX + cPlayer.m_vX, cPlayer.m_posY + CPlayer.s_vectorY + cPlayer.m_vY, ticksLeft);
        }
        else {
            Actor.s_football.m_vX = cPlayer.m_vX;
            Actor.s_football.m_vY = cPlayer.m_vY;
            if (Actor.s_football.m_vZ > 0) {
                Actor.s_football.m_vZ = -Actor.s_football.m_vZ;
            }
            Actor.s_football.m_aX = 0;
            Actor.s_football.m_aY = 0;
            CPlayer.parseVector(1024, cPlayer.m_currDir);
            if (CTeam.s_matchState == 0) {
                Actor.s_football.m_posX = cPlayer.m_posX + CPlayer.s_vectorX;
                Actor.s_football.m_posY = cPlayer.m_posY + CPlayer.s_vectorY;
            }
            Actor.s_ball_state = 7;
        }
    }
    
    /**
     * A running push goes 9984 ahead and a normal one 1872. A fast push is halved once after
     * s_carriedNear, otherwise scaled by 5/4 after dividing first (2496·5 = 12480 for a 9984
     * vector). The ball is then sent there as a straight pass.
     */
    protected static void setBallFastCarried(final CPlayer cPlayer) {
        int pushLength = 9984;
        if (!cPlayer.m_fastrun) {
            pushLength = 1872;
        }
        CPlayer.parseVector_screen(pushLength, cPlayer.m_vX, cPlayer.m_vY, 0);
        if (cPlayer.m_fastrun) {
            if (Actor.s_carriedNear) {
                CPlayer.s_vectorX >>= 1;
                CPlayer.s_vectorY >>= 1;
                Actor.s_carriedNear = false;
            }
            else {
                CPlayer.s_vectorX = CPlayer.s_vectorX / 4 * 5;
                CPlayer.s_vectorY = CPlayer.s_vectorY / 4 * 5;
            }
        }
        setBallOutTo(0, Actor.s_football.m_posX + CPlayer.s_vectorX, Actor.s_football.m_posY + CPlayer.s_vectorY, 0, -1, -1);
    }
    
    /**
     * ticks is the number of ticks to reach (targetX, targetY) and must be above 0. setBallCarried passes only
     * positive values.
     */
    protected static void setBallTurnTo(final int targetX, final int targetY, final int ticks) {
        Actor.s_turnEndsTick = Device.s_tickCounter + ticks;
        final int deltaX = targetX - Actor.s_football.m_posX;
        final int deltaY = targetY - Actor.s_football.m_posY;
        // Integer division drops the remainder, so a delta of 1000 over 3 ticks moves 333 per tick
        // and ends 1 short.
        Actor.s_football.m_vX = deltaX / ticks;
        Actor.s_football.m_vY = deltaY / ticks;
        Actor.s_football.m_aZ = 512;
        Actor.s_football.m_aX = 0;
        Actor.s_football.m_aY = 0;
        Actor.s_ball_state = 7;
    }
    
    /**
     * Scales both decelerations by (worldLength·480 >> 8) / screenDistance(dir), which is
     * 480/screenDistance for worldLength 256. A zero screen distance throws in the first division,
     * and the catch leaves both values unchanged.
     */
    private static void adjustAccelaration(final int worldLength, final int dirX, final int dirY) {
        try {
            Actor.s_ball_aground = Actor.s_ball_aground * (worldLength * 480 >> 8) / Device.screenDistance(dirX, dirY);
            Actor.s_ball_aair = Actor.s_ball_aair * (worldLength * 480 >> 8) / Device.screenDistance(dirX, dirY);
        }
        catch (Exception ex) {}
    }
    
    /**
     * Launches the ball towards (destX, destY, destZ) in state ballState: 0 pass, 5, 1 and 10 lobs, 2 and 9
     * shots, 4. curvePercent and curveSide are the curve strength and side given to predictBallPos.
     */
    protected static void setBallOutTo(final int ballState, final int destX, final int destY, final int destZ, final int curvePercent, final int curveSide) {
        final int deltaX = destX - Actor.s_football.m_posX;
        final int deltaY = destY - Actor.s_football.m_posY;
        int distOrSpeed = 0;
        // Passes and lobs measure with verySlowDistance and the rest with fastDistance. The result
        // is kept at 1 or more because it divides the direction ratios.
        if (ballState == 0 || ballState == 1 || ballState == 10) {
            distOrSpeed = Device.verySlowDistance(deltaX, deltaY);
        }
        else {
            distOrSpeed = Device.fastDistance(deltaX, deltaY);
        }
        if (distOrSpeed <= 0) {
            distOrSpeed = 1;
        }
        Actor.s_ballOutDistance = distOrSpeed;
        Actor.s_football.m_destX = destX;
        Actor.s_football.m_destY = destY;
        Actor.s_football.m_destZ = destZ;
        // For example, a delta of (3000, 4000) over a distance of 5000 gives ratios 153 and 204.
        Actor.s_ball_axratio = (deltaX << 8) / distOrSpeed;
        Actor.s_ball_ayratio = (deltaY << 8) / distOrSpeed;
        Actor.s_ball_updatedest = false;
        Actor.s_ballDestReached = false;
        Actor.s_ball_state = ballState;
        Actor.s_outBallFlag = false;
        switch (ballState) {
            case 0:
            case 5: {
                // s_ballOutPower raises gravity and both decelerations for this one kick only,
                // then is reset.
                Actor.s_football.m_aZ = 260 + Actor.s_ballOutPower;
                Actor.s_ball_aground = 230 + Actor.s_ballOutPower;
                Actor.s_ball_aair = 230 + Actor.s_ballOutPower;
                Actor.s_ballOutPower = 0;
                if (ballState == 0) {
                    // A pass aims 8192 beyond its target, clamped to the range 6144 to 131072. For
                    // example, 130000 gives 138192, which is clamped to 131072 and sets
                    // s_outBallFlag.
                    final int aimDistance = distOrSpeed + 8192;
                    if ((distOrSpeed = Device.limit(aimDistance, 6144, 131072)) != aimDistance) {
                        Actor.s_outBallFlag = true;
                    }
                    adjustAccelaration(256, Actor.s_ball_axratio, Actor.s_ball_ayratio);
                }
                // Launch speed is sqrt(dist·aair >> 7) along the direction, with a fifth of it
                // upward. A ball lower than 1024 is put at height 1.
                distOrSpeed = Device.squareRoot(distOrSpeed * Actor.s_ball_aair >> 7);
                Actor.s_football.m_vX = Actor.s_ball_axratio * distOrSpeed >> 8;
                Actor.s_football.m_vY = Actor.s_ball_ayratio * distOrSpeed >> 8;
                Actor.s_football.m_vZ = distOrSpeed / 5;
                if (Actor.s_football.m_posZ < 1024) {
                    Actor.s_football.m_posZ = 1;
                }
                // State 5 starts with its destination reached, so limita applies the minimum
                // decelerations at once.
                Actor.s_ballDestReached = (ballState == 5);
                break;
            }
            case 1:
            case 10: {
                final int limit = Device.limit(distOrSpeed, 6144, 131072);
                if (Actor.s_ball_state == 10) {
                    // Gravity falls from 256 at distance 30720 by 128 per 92160, so the 131072 cap
                    // gives 256 - 139 = 117. State 10 also lowers air deceleration by 8 per power
                    // step. Power is not reset in this branch.
                    Actor.s_football.m_aZ = 256 - 128 * (limit - 30720) / 92160;
                    Actor.s_ball_aground = 90;
                    Actor.s_ball_aair = 128;
                    final int s_ball_aair = Actor.s_ball_aair;
                    Actor.s_ball_aair = s_ball_aair - Actor.s_ballOutPower * 8;
                }
                else {
                    Actor.s_football.m_aZ = 256 - 128 * (limit - 30720) / 92160;
                    Actor.s_ball_aground = 90;
                    Actor.s_ball_aair = 90;
                }
                adjustAccelaration(256, Actor.s_ball_axratio, Actor.s_ball_ayratio);
                distOrSpeed = Device.squareRoot(8 * limit * Actor.s_ball_aair / 3 >> 8);
                Actor.s_football.m_vX = Actor.s_ball_axratio * distOrSpeed >> 8;
                Actor.s_football.m_vY = Actor.s_ball_ayratio * distOrSpeed >> 8;
                try {
                    // Solves the upward speed needed to reach destZ at the target. If distOrSpeed is 0 the
                    // division throws and vZ keeps its old value.
                    Actor.s_football.m_vZ = (8 * Actor.s_ball_aair * Actor.s_ball_aair * (destZ - Actor.s_football.m_posZ >> 8) + Actor.s_football.m_aZ * (distOrSpeed * distOrSpeed >> 8)) / (4 * (Actor.s_ball_aair * distOrSpeed >> 8));
                }
                catch (RuntimeException ex) {}
                // A lob from the ground starts at height 1. From the air, an eighth of vZ is taken
                // off.
                if (Actor.s_football.m_posZ == 0) {
                    Actor.s_football.m_posZ = 1;
                    break;
                }
                final Actor s_football = Actor.s_football;
                s_football.m_vZ -= Actor.s_football.m_vZ >> 3;
                break;
            }
            case 2:
            case 9: {
                // A shot aimed within y ±9216 and at most 11776 high raises the last owner's team
                // morale by 20. CPlayer.s_ballLastOwner must be set here.
                if (destY >= -9216 && destY <= 9216 && destZ <= 11776) {
                    CPlayer.s_ballLastOwner.m_myTeam.addMorale(20);
                }
                if (Actor.s_ball_state == 9) {
                    Actor.s_football.m_aZ = Actor.A_BALL_SHOOT_GRAVITY[0];
                    Actor.s_ball_aground = 128;
                    Actor.s_ball_aair = Actor.A_BALL_SHOOT_AIR[0];
                }
                else {
                    // s_ballOutPower indexes the 8-entry tables, so it must be 0 to 7 for a
                    // state-2 shot.
                    Actor.s_football.m_aZ = Actor.A_BALL_SHOOT_GRAVITY[Actor.s_ballOutPower];
                    Actor.s_ball_aground = 128;
                    Actor.s_ball_aair = Actor.A_BALL_SHOOT_AIR[Actor.s_ballOutPower];
                }
                // From beyond |x| 91648, a shot aimed above 11776 between y ±9216 has its gravity
                // cut by a quarter and sets s_outBallFlag.
                if (Math.abs(Actor.s_football.m_posX) > 91648 && -9216 <= destY && destY <= 9216 && destZ > 11776) {
                    Actor.s_football.m_aZ -= Actor.s_football.m_aZ >> 2;
                    Actor.s_outBallFlag = true;
                }
                // Distances over 40960 lose a quarter before the speed is computed. The speed is
                // capped at the table limit times 256, for example 8704 at power 0.
                if (distOrSpeed > 40960) {
                    distOrSpeed -= distOrSpeed >> 2;
                }
                if ((distOrSpeed = Device.squareRoot(32 * distOrSpeed * Actor.s_ball_aair / 7 >> 8)) > Actor.A_BALL_SHOOT_LIMIT[Actor.s_ballOutPower] * 256) {
                    distOrSpeed = Actor.A_BALL_SHOOT_LIMIT[Actor.s_ballOutPower] * 256;
                }
                Actor.s_football.m_vX = Actor.s_ball_axratio * distOrSpeed >> 8;
                Actor.s_football.m_vY = Actor.s_ball_ayratio * distOrSpeed >> 8;
                if (Actor.s_football.m_posZ == destZ) {
                    Actor.s_football.m_vZ = Actor.s_football.m_aZ * distOrSpeed / Actor.s_ball_aair >> 3;
                }
                else {
                    Actor.s_football.m_vZ = (8 * Actor.s_ball_aair * Actor.s_ball_aair * (Actor.s_football.m_posZ - destZ >> 8) - Actor.s_football.m_aZ * (distOrSpeed * distOrSpeed >> 8)) / (4 * (Actor.s_ball_aair * distOrSpeed >> 8));
                    if (Actor.s_football.m_posZ < destZ) {
                        Actor.s_football.m_vZ = -Actor.s_football.m_vZ;
                    }
                }
                // In match state 8 or penalty mode, a random power above 9 adds 1024 to the upward
                // speed.
                if (CTeam.s_matchState == 8 || Device.s_whichHalf == 5) {
                    CPlayer.s_power = Device.random(1, 12);
                    if (CPlayer.s_power > 9) {
                        final Actor s_football2 = Actor.s_football;
                        s_football2.m_vZ += 1024;
                    }
                }
                if (Actor.s_football.m_posZ == 0) {
                    Actor.s_football.m_posZ = 1;
                }
                Actor.s_ballDestReached = true;
                break;
            }
            case 4: {
                Actor.s_football.m_aZ = 256;
                Actor.s_ball_aground = 64;
                Actor.s_ball_aair = 80;
                // With gravity 256 the flight lasts 8 ticks, so the speed is (80·64 + 2·dist)/16 =
                // 320 + dist/8. For example, dist 8000 gives 1320.
                final int flightTicks = 2048 / Actor.s_football.m_aZ;
                distOrSpeed = (Actor.s_ball_aair * flightTicks * flightTicks + 2 * distOrSpeed) / (2 * flightTicks);
                Actor.s_football.m_vX = Actor.s_ball_axratio * distOrSpeed >> 8;
                Actor.s_football.m_vY = Actor.s_ball_ayratio * distOrSpeed >> 8;
                Actor.s_football.m_vZ = 1024;
                Actor.s_ballDestReached = true;
                break;
            }
        }
        predictBallPos(curvePercent, curveSide);
        Actor.s_longPassCanReachGoalLine[0] = false;
        Actor.s_longPassCanReachGoalLine[1] = false;
        CTeam.s_ballRealDestY = -1;
        // For lobs and shots, the first predicted entry at or beyond a goal line sets the side
        // flag and stores the y of the entry before it. s_ballRealDestY stays -1 if no entry gets
        // there.
        if ((ballState == 10 || ballState == 1 || ballState == 9) || ballState == 2) {
            for (int i = 0; i < 100; ++i) {
                if (Actor.s_futureBallPosX[i] >= 135168) {
                    CTeam.s_ballRealDestY = Actor.s_futureBallPosY[(i == 0) ? 0 : (i - 1)];
                    Actor.s_longPassCanReachGoalLine[1] = true;
                    break;
                }
                if (Actor.s_futureBallPosX[i] <= -135168) {
                    CTeam.s_ballRealDestY = Actor.s_futureBallPosY[(i == 0) ? 0 : (i - 1)];
                    Actor.s_longPassCanReachGoalLine[0] = true;
                    break;
                }
            }
        }
    }
    
    /**
     * The keeper (number 0) keeps a random 32 to 80 of 256 speed parts, and other players keep 96.
     * The bounce face follows the player's direction: directions 0 and 4 reflect off the y face,
     * others off x, with special handling for the keeper in state 7.
     */
    protected static void setBallReflect(final CPlayer cPlayer) {
        int speedKept;
        if (cPlayer.m_Number == 0) {
            final int minSpeedKept = 32;
            final int maxSpeedKept = 80;
            speedKept = Device.random(minSpeedKept, maxSpeedKept);
        }
        else {
            speedKept = 96;
        }
        boolean pushedOut = false;
        if (cPlayer.m_currDir != 0 && cPlayer.m_currDir != 4) {
            if (cPlayer.m_Number == 0 && cPlayer.m_currState == 7 && cPlayer.m_behavior != 102) {
                final boolean notPickup = cPlayer.m_behavior != 104 && cPlayer.m_behavior != 103;
                // A falling ball the keeper is not picking up bounces off z. Otherwise the x
                // bounce is applied and vX is flipped back, keeping its original x direction.
                if (notPickup && Actor.s_football.m_vZ < 0) {
                    applyBallReflect(1, speedKept);
                }
                else {
                    applyBallReflect(3, speedKept);
                    final Actor s_football = Actor.s_football;
                    s_football.m_vX = -s_football.m_vX;
                }
                // When the destination lies within y ±18 after >> 8, a deflection doubles vX or
                // reverses it four times over and lifts the ball by 6 to 8 << 8. A pickup flips vX
                // once more. A wider destination pushes the ball by 9 to 11 << 8 toward the side
                // it is on.
                if (Actor.s_football.m_destY >> 8 <= 18 && Actor.s_football.m_destY >> 8 >= -18) {
                    if (notPickup) {
                        pushedOut = true;
                        Actor.s_football.m_vX = ((Device.random(0, 1) == 0) ? (Actor.s_football.m_vX * 2) : (-Actor.s_football.m_vX * 4));
                        Actor.s_football.m_vZ = Device.random(6, 8) << 8;
                    }
                    else {
                        final Actor s_football2 = Actor.s_football;
                        s_football2.m_vX = -s_football2.m_vX;
                    }
                }
                else {
                    pushedOut = true;
                    Actor.s_football.m_vY = ((Actor.s_football.m_posY < 0) ? -1 : 1) * Device.random(9, 11) << 8;
                }
            }
            else {
                applyBallReflect(3, speedKept);
            }
        }
        else {
            applyBallReflect(2, speedKept);
        }
        // Speeds are clamped to ±2560 and the ratios rebuilt. A ball that was not pushed out gets
        // a random upward speed between half and all of its horizontal speed.
        Actor.s_football.m_vX = Device.limit(Actor.s_football.m_vX, -2560, 2560);
        Actor.s_football.m_vY = Device.limit(Actor.s_football.m_vY, -2560, 2560);
        final int fastDistance = Device.fastDistance(Actor.s_football.m_vX, Actor.s_football.m_vY);
        Actor.s_ball_axratio = (Actor.s_ball_ayratio = 0);
        if (fastDistance != 0) {
            Actor.s_ball_axratio = (Actor.s_football.m_vX << 8) / fastDistance;
            Actor.s_ball_ayratio = (Actor.s_football.m_vY << 8) / fastDistance;
        }
        if (!pushedOut) {
            Actor.s_football.m_vZ = Device.random(fastDistance >> 1, fastDistance);
        }
        // The ball restarts from the player's position, and its path is predicted without a curve.
        Actor.s_football.m_posX = cPlayer.m_posX;
        Actor.s_football.m_posY = cPlayer.m_posY;
        predictBallPos(-1, 0);
    }
    
    /**
     * Flips the velocity part normal to the face given by face (1 z, 2 y, 3 x) and keeps speedKept/256 of the speed,
     * halved for state-9 shots. For example, 16 keeps about 6%. The ball then enters state 3 with
     * its landing point to be worked out again.
     */
    private static void applyBallReflect(final int face, int speedKept) {
        // Every bounce uses the same gravity 192 and decelerations 64 and 80.
        Actor.s_football.m_aZ = 192;
        Actor.s_ball_aground = 64;
        Actor.s_ball_aair = 80;
        if (face == 1) {
            Actor.s_football.m_vZ = -Actor.s_football.m_vZ;
        }
        else if (face == 2) {
            Actor.s_football.m_vY = -Actor.s_football.m_vY;
        }
        else if (face == 3) {
            Actor.s_football.m_vX = -Actor.s_football.m_vX;
        }
        if (Actor.s_ball_state == 9) {
            speedKept >>= 1;
        }
        Actor.s_football.m_vX = Actor.s_football.m_vX * speedKept >> 8;
        Actor.s_football.m_vY = Actor.s_football.m_vY * speedKept >> 8;
        Actor.s_football.m_vZ = Actor.s_football.m_vZ * speedKept >> 8;
        Actor.s_football.m_vX = Device.limit(Actor.s_football.m_vX, -2560, 2560);
        Actor.s_football.m_vY = Device.limit(Actor.s_football.m_vY, -2560, 2560);
        final int fastDistance = Device.fastDistance(Actor.s_football.m_vX, Actor.s_football.m_vY);
        if (fastDistance != 0) {
            Actor.s_ball_axratio = (Actor.s_football.m_vX << 8) / fastDistance;
            Actor.s_ball_ayratio = (Actor.s_football.m_vY << 8) / fastDistance;
        }
        else {
            // With no horizontal speed left, the ratios become 16 and 16.
            Actor.s_ball_axratio = 16;
            Actor.s_ball_ayratio = 16;
        }
        Actor.s_ball_state = 3;
        Actor.s_ball_updatedest = true;
        Actor.s_ballDestReached = true;
    }
    
    static {
        final int[] array;
        array = new int[] { -102, -94, 34, 33
        };
        // The ball starts at rest with its destination reached.
        Actor.s_ball_state = 6;
        Actor.s_ballDestReached = true;
        Actor.s_futureBallPosX = new int[100];
        Actor.s_futureBallPosY = new int[100];
        Actor.s_futureBallPosZ = new int[100];
        Actor.s_futureBallUpdateDest = new boolean[100];
        Actor.s_futureBallDestReached = new boolean[100];
        Actor.SHADOW_TRACK_LEN = 4;
        Actor.SHADOW_POS_COUNT = 3;
        Actor.s_shadowTrack = new int[Actor.SHADOW_TRACK_LEN * Actor.SHADOW_POS_COUNT];
        Actor.BALL_SPRAY_ARRAY = new int[12];
        Actor.s_ballSprayIndex = 0;
        // Each step up in power lowers gravity and air deceleration by 20 and the speed cap by
        // 2·256.
        A_BALL_SHOOT_GRAVITY = new int[] { 260, 240, 220, 200, 180, 160, 140, 120 };
        A_BALL_SHOOT_AIR = new int[] { 260, 240, 220, 200, 180, 160, 140, 120 };
        A_BALL_SHOOT_LIMIT = new int[] { 34, 32, 30, 28, 26, 24, 22, 20 };
        Actor.s_carriedNear = false;
        Actor.s_longPassCanReachGoalLine = new boolean[2];
        Actor.s_ballOutDistance = 0;
        Actor.s_ballOutPower = 0;
    }
}
