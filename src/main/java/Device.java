import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

/**
 * The game's Canvas and frame loop, and the static framework CState extends: input, touch, text,
 * drawing, resources, sound, the database and record stores, competitions and the live match.
 */
public class Device extends javax.microedition.lcdui.Canvas implements Runnable
{
	public Device()
	{
		// Full-screen mode leaves no title or soft-key labels. All drawing goes into the 240 x 298
		// off-screen image that paint copies.
		setFullScreenMode(true);
	}

	/** Milliseconds a frame lasts at the most. */
	private static final int FRAME_TIME = 50;
	private static boolean s_running;
	private static Image s_screen;

	/**
	 * The game thread: it boots, then runs one frame at most every FRAME_TIME ms until quit clears
	 * s_running.
	 */
	public void run()
	{
		s_running = true;
		boot();
		while (s_running)
		{
			// Each frame latches the input, advances the counters, then updates and draws the
			// match or the menus into s_screen. It then hands over a pending platform request and
			// shows the picture.
			long start = System.currentTimeMillis();
			latchInput();
			ctrGame++;
			s_ctrMenu++;
			s_tickSysCounter++;
			try
			{
				// a running match or the menus; the mode is the frame's own, so a key that
				// switches between them is not read again by the other side in the same frame
				if (gameStatus == 4)
				{
					matchFrame();
				}
				else
				{
					if (gameStatus == 5)
					{
						// left the match by its menu (CState 8388608, quit): the squad records in their order
						restoreSquadRecords();
					}
					CState.drawMenuState();
				}
			}
			catch (Exception e)
			{
				// An exception ends only this frame; the loop goes on with the next one.
				e.printStackTrace();
			}
			// The platform request is made from this thread after the frame and cleared even when
			// it fails, so it is sent at most once.
			if (IGP.URLPlatformRequest != null)
			{
				try
				{
					GloftRFMG.instance.platformRequest(IGP.URLPlatformRequest);
				}
				catch (Exception e)
				{
				}
				IGP.URLPlatformRequest = null;
			}
			repaint();
			// serviceRepaints returns only once paint has copied the finished frame, so the next
			// frame cannot draw into s_screen while it is shown.
			serviceRepaints();
			// The sleep is at least 5 ms even when a frame overran, which leaves the event thread
			// time for keys and painting. A 48 ms frame sleeps 5 ms, a 20 ms frame 30 ms.
			long wait = FRAME_TIME - (System.currentTimeMillis() - start);
			try
			{
				Thread.sleep(wait > 5 ? wait : 5);
			}
			catch (InterruptedException e)
			{
			}
		}
	}

	/** What must stand before the first screen: the text, fonts, menu sprites, IGP and the actors. */
	private static void boot()
	{
		// All drawing goes to this image through g; paint only copies it.
		s_screen = Image.createImage(240, 298);
		g = s_screen.getGraphics();
		// The strings come first because every sprite path below is a string id.
		loadStrings();
		s_fonts[0] = loadSprite(getString(1140), 20);
		s_fonts[1] = loadSprite(getString(1141), 21);
		spr_MenuView = loadSprite(getString(1142), 10);
		spr_menuBlank = loadSprite(getString(1143), 58);
		spr_backGround = loadSprite(getString(1144), 57);
		spr_mainMemu = loadSprite(getString(1145), 11);
		// The president's portrait stands in the bottom bar of the career's screens (also after Continue).
		try
		{
			CState.s_president = Image.createImage(getResourceAsStreamLzma(getString(1149)));
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		// The database comes before the team file, since the team file restores s_allLeagueTeam,
		// which loadDatabase sizes.
		loadDatabase();
		s_hasMoreGame = true;
		// The settings and, when there is one, the saved career's place (the team file).
		saveLoadCupAndLeagueTeam(false);
		IGP.initialize(GloftRFMG.instance);
		Actor.loadActors();
		// Opens the title screen (state 32), whose touch areas deviceRectangleAt answers.
		CState.changeMenuState(32);
	}

	public void paint(Graphics gr)
	{
		// Before boot has made the picture there is nothing to show.
		if (s_screen != null)
		{
			gr.drawImage(s_screen, 0, 0, Graphics.TOP | Graphics.LEFT);
		}
	}

	// ---- start: boot, frame loop, input, touch, text, drawing, resources, sound, IGP, title screen ----

	public static void clearByteArray(byte[] a, byte v)
	{
		for (int i = 0; i < a.length; i++)
		{
			a[i] = v;
		}
	}

	public static Graphics g;
	public static int gameStatus;
	public static int menuStatusAfterLoad = -1;
	public static int ctrGame;
	public static int s_ctrMenu;
	public static long s_tickSysCounter;
	public static boolean s_updateMenu;
	public static int keyPressed;
	public static int keyCurrent;

	/** Key bits that the event thread hands to the next frame, and the keys down now. */
	private static int s_keysNew;
	private static int s_keysDown;
	private static int s_keysHold;
	private static int s_holdFrames;
	private static int s_heldKeys;
	/** Frames keys must stay down to count as held, and RIGHT or LEFT for the bits 32768 / 131072. */
	private static final int HOLD_DELAY = 4;
	private static final int HOLD_FRAMES = 8;

	/**
	 * Runs on the event thread and touches only the shared key bits, under rectLock.
	 */
	protected void keyPressed(int code)
	{
		int bits = keyBits(code);
		synchronized (rectLock)
		{
			// s_keysNew collects presses until the next latchInput; s_keysDown follows the key's
			// state.
			s_keysNew |= bits;
			s_keysDown |= bits;
		}
	}

	protected void keyReleased(int code)
	{
		int bits = keyBits(code);
		synchronized (rectLock)
		{
			// Only the down state is cleared, so a press not yet latched is still reported for one
			// frame.
			s_keysDown &= ~bits;
		}
	}

	/** Hidden by the phone (a call, another application): a running match pauses as with its pause key. */
	protected void hideNotify()
	{
		// Outside a running match nothing is injected, and the menus stay as they are.
		if (gameStatus == 4)
		{
			synchronized (rectLock)
			{
				s_keysNew |= PAUSE_KEY;
			}
		}
	}

	protected void pointerPressed(int x, int y)
	{
		touchedX = x;
		touchedY = y;
		int id = -1;
		// A local reference is taken because ClearRegisteredTouchScreenRectangles replaces the
		// vector rather than emptying it; this search always finishes on one list.
		Vector rects = rectVector;
		// The search runs from the last area registered, so where areas overlap the latest one
		// wins.
		for (int i = rects.size() - 1; i >= 0 && id == -1; i--)
		{
			SensibleRectangle r = (SensibleRectangle) rects.elementAt(i);
			if (r.PointBelongsHere(x, y))
			{
				id = r.ID;
			}
		}
		if (id == -1)
		{
			// Areas the screens registered come before Device's own soft keys and title areas.
			id = deviceRectangleAt(x, y);
		}
		// The id waits for latchInput; a second touch before then replaces the first.
		synchronized (rectLock)
		{
			s_touchNew = id;
		}
	}

	/** The areas Device answers for itself: the soft keys and the title's arrows and label. */
	private static int deviceRectangleAt(int x, int y)
	{
		// The bottom strip (y 282..297) answers 6 on its left 60 px and 7 on its right 60 px; the
		// middle answers nothing.
		if (y >= 282 && y < 298)
		{
			if (x < 60)
			{
				return 6;
			}
			if (x >= 180)
			{
				return 7;
			}
		}
		if (CState.s_curState == 32)
		{
			// TITLE_RECTS holds x, y, w, h in groups of four: group 0 is id 1, group 1 id 2, group
			// 2 id 3.
			for (int i = 0; i < TITLE_RECTS.length; i += 4)
			{
				if (new SensibleRectangle(TITLE_RECTS[i], TITLE_RECTS[i + 1], TITLE_RECTS[i + 2], TITLE_RECTS[i + 3], 0).PointBelongsHere(x, y))
				{
					return (i >> 2) + 1;
				}
			}
		}
		return -1;
	}

	private static final int[] TITLE_RECTS = { 114, 216, 11, 8, 47, 235, 107, 12, 114, 259, 11, 8 };

	/** MIDP key code to the game's key bits (digits before game actions: 2, 4, 6, 8 type letters). */
	private int keyBits(int code)
	{
		// '1' is 262144 and each further digit doubles it, up to '9' at 67108864; together they
		// make receiveCheatCode's mask 133955584. '4' is 2097152 and '6' is 8388608.
		if (code >= '0' && code <= '9')
		{
			return code == '0' ? 1024 : (262144 << (code - '1')) | DIAGONALS[code - '0'];
		}
		switch (code)
		{
			case '*':
				return 2048;
			case '#':
				return 512;
			// The codes -1 .. -8 are read as up, down, left, right, FIRE, the left and right soft
			// keys and 134217728, before any getGameAction.
			case -1:
				return 1;
			case -2:
				return 16;
			case -3:
				return 64;
			case -4:
				return 4;
			case -5:
				return 256;
			case -6:
				return 8192;
			case -7:
				return 4096;
			case -8:
				return 134217728;
		}
		int action = 0;
		try
		{
			// getGameAction throws IllegalArgumentException for a code that is no key, and that
			// code then gives no bits.
			action = getGameAction(code);
		}
		catch (Exception e)
		{
		}
		switch (action)
		{
			case UP:
				return 1;
			case DOWN:
				return 16;
			case LEFT:
				return 64;
			case RIGHT:
				return 4;
			case FIRE:
				return 256;
		}
		return 0;
	}

	/** Keys 1, 3, 7 and 9 also carry the diagonal bits that the cheats read. */
	private static final int[] DIAGONALS = { 0, 128, 0, 2, 0, 0, 0, 32, 0, 8 };

	/** Start of a frame: the keys pressed since the last frame, the keys held and the touch. */
	private static void latchInput()
	{
		synchronized (rectLock)
		{
			// Presses collect in s_keysNew until this latch, so none made between two frames is
			// lost; each is seen in one frame only.
			keyPressed = s_keysNew;
			s_keysNew = 0;
			// Keys pressed since the last frame count as down in this frame too, so a press
			// released before the frame still shows in keyCurrent.
			keyCurrent = s_keysDown | keyPressed;
			s_touchId = s_touchNew;
			s_touchNew = -1;
		}
		// A key counts as held once it has stayed down a few frames, so that a tap is one step.
		s_holdFrames = keyCurrent != 0 && keyCurrent == s_heldKeys ? s_holdFrames + 1 : 0;
		s_heldKeys = keyCurrent;
		// At 50 ms a frame, a combination counts as held from its fifth frame (200 ms). From the
		// ninth, RIGHT also sets 32768 and LEFT 131072. Any change of the combination starts the
		// count again.
		s_keysHold = s_holdFrames >= HOLD_DELAY ? keyCurrent : 0;
		if (s_holdFrames >= HOLD_FRAMES)
		{
			s_keysHold |= ((keyCurrent & 4) != 0 ? 32768 : 0) | ((keyCurrent & 64) != 0 ? 131072 : 0);
		}
		if ((s_touchId == 100 || s_touchId == 101) && drawArrow)
		{
			// A touch on the arrows of drawMenuArrow (ids 100, 101) becomes the arrow key of their
			// orientation and is consumed.
			keyPressed |= drawArrowH ? (s_touchId == 100 ? 64 : 4) : (s_touchId == 100 ? 1 : 16);
			s_touchId = -1;
		}
		// 8448 = 8192 | 256, so the left soft key or FIRE selects; 4096, the right soft key, goes
		// back.
		s_hasPressedSelect = (keyPressed & 8448) != 0;
		s_hasPressedBack = (keyPressed & 4096) != 0;
	}

	public static boolean haveKeyPressed(int mask)
	{
		return (keyPressed & mask) != 0;
	}

	public static boolean haveKeyPressedNoSound(int mask)
	{
		return (keyPressed & mask) != 0;
	}

	public static boolean haveKeyHold(int mask)
	{
		// in the match a key is held while it is down: CTeam charges a set piece's power from the
		// tick after the press and kicks as soon as the key is not held
		return ((gameStatus == 4 ? keyCurrent : s_keysHold) & mask) != 0;
	}

	public static boolean anyKeyPressed()
	{
		return keyPressed != 0;
	}

	public static boolean anyKeyHold()
	{
		return keyCurrent != 0;
	}

	/**
	 * Moves the selection one step on decKey or incKey, wrapping at both ends; decKey wins when
	 * both are pressed.
	 */
	public static int changeSelect(int decKey, int incKey, int cur, int n, boolean b)
	{
		if (haveKeyPressed(decKey))
		{
			return changeValueLoop(cur - 1, n);
		}
		if (haveKeyPressed(incKey))
		{
			return changeValueLoop(cur + 1, n);
		}
		return cur;
	}

	/**
	 * As changeSelect, but stopping at 0 and n - 1.
	 */
	public static int changeSelectNoCircle(int decKey, int incKey, int cur, int n, boolean b)
	{
		if (haveKeyPressed(decKey))
		{
			return cur > 0 ? cur - 1 : 0;
		}
		if (haveKeyPressed(incKey))
		{
			return cur < n - 1 ? cur + 1 : n - 1;
		}
		return cur;
	}

	/**
	 * Only one step out of range is folded back: -1 becomes n - 1, and any value from n up becomes
	 * 0.
	 */
	public static int changeValueLoop(int v, int n)
	{
		if (v < 0)
		{
			return n - 1;
		}
		if (v >= n)
		{
			return 0;
		}
		return v;
	}

	public static int s_selectedIndex;
	public static int s_beginIndex;
	public static boolean s_hasPressedSelect;
	public static boolean s_hasPressedBack;

	/** The secret sequence: the digit keys 4, 6, 4, 6, 2 in a row (none of them a cheat key itself). */
	private static final int[] CHEAT_CODE = { 2097152, 8388608, 2097152, 8388608, 524288 };
	private static int[] s_cheatKeys = new int[5];

	public static void receiveCheatCode()
	{
		// Only the digits 1..9 enter the sequence, so other keys between them do not break it.
		int digit = keyPressed & 133955584;
		if (digit == 0)
		{
			return;
		}
		// A shift register of the last five digit entries, oldest first. Two digits in one frame
		// make one entry with both bits, which matches no step. Once the code matches, the mode
		// stays on.
		System.arraycopy(s_cheatKeys, 1, s_cheatKeys, 0, s_cheatKeys.length - 1);
		s_cheatKeys[s_cheatKeys.length - 1] = digit;
		for (int i = 0; i < CHEAT_CODE.length; i++)
		{
			if (s_cheatKeys[i] != CHEAT_CODE[i])
			{
				return;
			}
		}
		s_cheatModeEnabled = true;
	}

	public static boolean s_cheatModeEnabled;
	public static boolean s_DoNotNEEDEnterGame;
	public static boolean s_DogoOneYear;
	public static byte s_HumResult;
	public static int bDbgCardTeam;
	public static int bDbgCardPlayerID;
	public static int bDbgCradType;
	public static boolean bDbgNoPlayerContractsEnd;

	/** Guards the touch id and the key bits that the event thread hands to the frame. */
	private static final Object rectLock = new Object();
	private static int s_touchNew = -1;
	private static int s_touchId = -1;

	/**
	 * An area stays until removed or cleared; pointerPressed prefers the ones added last.
	 */
	public static void RegisterRectangle(int x, int y, int w, int h, int id)
	{
		rectVector.addElement(new SensibleRectangle(x, y, w, h, id));
	}

	public static void RemoveRectangle(int x, int y, int w, int h, int id)
	{
		// Every matching area goes, and walking backwards keeps a removal from skipping the next
		// element.
		for (int i = rectVector.size() - 1; i >= 0; i--)
		{
			SensibleRectangle r = (SensibleRectangle) rectVector.elementAt(i);
			if (r.x == x && r.y == y && r.w == w && r.h == h && r.ID == id)
			{
				rectVector.removeElementAt(i);
			}
		}
	}

	/**
	 * A new vector rather than removeAllElements, so a search already running on the event thread
	 * keeps its own list. A touch already latched for this frame is dropped.
	 */
	public static void ClearRegisteredTouchScreenRectangles()
	{
		rectVector = new Vector();
		s_touchId = -1;
	}

	/**
	 * The frame's touch can be read once; later calls in the same frame get -1.
	 */
	public static int GetSelectedRectangleID()
	{
		int id = s_touchId;
		s_touchId = -1;
		return id;
	}

	public static int GetSelectedWithoutClear()
	{
		return s_touchId;
	}

	public static Vector rectVector = new Vector();
	public static int touchedX;
	public static int touchedY;
	public static boolean registerArrow;
	public static boolean drawArrow;
	public static boolean drawArrowH;
	public static boolean drawArrowV;
	public static boolean b_registeredOnce;
	public static boolean b_drawSelectCardRegistered;

	/**
	 * Draws two arrows at distance d from (cx, cy), left and right for dir 1, up and down
	 * otherwise, shown 7 frames in 10. Their touch areas are registered once, until a caller
	 * clears registerArrow.
	 */
	public static void drawMenuArrow(int cx, int cy, int d, int dir)
	{
		// Modules 2/3 are the up and down arrows (title), 5/4 the left and right ones (input box).
		int first = dir == 1 ? 5 : 2;
		int second = dir == 1 ? 4 : 3;
		int x1 = dir == 1 ? cx - d : cx;
		int y1 = dir == 1 ? cy : cy - d;
		int x2 = dir == 1 ? cx + d : cx;
		int y2 = dir == 1 ? cy : cy + d;
		if (ctrGame % 10 < 7)
		{
			spr_MenuView.PaintModule(g, first, x1 - (spr_MenuView.GetModuleWidth(first) >> 1), y1, 0);
			spr_MenuView.PaintModule(g, second, x2 - (spr_MenuView.GetModuleWidth(second) >> 1), y2, 0);
		}
		// latchInput reads these flags to turn a touch on area 100 or 101 into the arrow key of
		// this orientation.
		drawArrow = true;
		drawArrowH = dir == 1;
		drawArrowV = dir != 1;
		if (!registerArrow)
		{
			RegisterRectangle(x1 - 10, y1 - 6, 20, 20, 100);
			RegisterRectangle(x2 - 10, y2 - 6, 20, 20, 101);
			registerArrow = true;
		}
	}

	/**
	 * Both ends are included and the order does not matter: random(5, 2) returns 2..5.
	 */
	public static int random(int a, int b)
	{
		int lo = a < b ? a : b;
		int hi = a < b ? b : a;
		return lo + s_rand.nextInt(hi - lo + 1);
	}

	public static int limit(int v, int lo, int hi)
	{
		if (v < lo)
		{
			return lo;
		}
		if (v > hi)
		{
			return hi;
		}
		return v;
	}

	/** The string table (resource /strings, one string a line, line n holding id n-1). */
	private static String[] s_strings;
	/** The two bitmap fonts: 0 big, 1 small. A glyph is module c - 32 for c in 32..255. */
	private static ASprite[] s_fonts = new ASprite[2];

	private static void loadStrings()
	{
		try
		{
			InputStream in = getResourceAsStreamLzma("/strings");
			byte[] data = readAll(in);
			Vector lines = new Vector(1300);
			int from = 0;
			// The text is split on '\n' only, so a '\r' stays at the end of its string. The loop
			// runs one past the end to close the last line.
			for (int i = 0; i <= data.length; i++)
			{
				if (i == data.length || data[i] == '\n')
				{
					// Every line keeps its id, even an empty one. Only the empty tail after a
					// final newline is dropped, so a trailing newline adds no string.
					if (i > from || i < data.length)
					{
						lines.addElement(new String(data, from, i - from, "UTF-8"));
					}
					from = i + 1;
				}
			}
			s_strings = new String[lines.size()];
			lines.copyInto(s_strings);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Reads to the end of the stream, doubling the buffer each time it fills (4096, 8192, ...). It
	 * closes the stream and returns exactly the bytes read; an empty resource gives an empty
	 * array.
	 */
	private static byte[] readAll(InputStream in) throws IOException
	{
		byte[] buf = new byte[4096];
		int len = 0;
		for (int n; (n = in.read(buf, len, buf.length - len)) > 0;)
		{
			len += n;
			if (len == buf.length)
			{
				byte[] more = new byte[buf.length * 2];
				System.arraycopy(buf, 0, more, 0, len);
				buf = more;
			}
		}
		in.close();
		byte[] data = new byte[len];
		System.arraycopy(buf, 0, data, 0, len);
		return data;
	}

	public static String getString(int id)
	{
		return s_strings[id];
	}

	/**
	 * Characters outside 32..255 are drawn as '?'; character c is module c - 32 of the font
	 * sprite.
	 */
	private static int glyph(char c)
	{
		return c < 32 || c > 255 ? '?' - 32 : c - 32;
	}

	/**
	 * The pixel width from the font's module widths; a null string is 0 wide.
	 */
	public static int getImageStringLen(String s, int font)
	{
		if (s == null)
		{
			return 0;
		}
		ASprite f = s_fonts[font];
		int w = 0;
		for (int i = 0; i < s.length(); i++)
		{
			w += f.GetModuleWidth(glyph(s.charAt(i)));
		}
		return w;
	}

	public static void drawImageString(Graphics g, String s, int x, int y, int font, int anchor, int pal)
	{
		if (s == null)
		{
			return;
		}
		ASprite f = s_fonts[font];
		// These are the game's own anchor bits, not Graphics': 2 centres, 4 right-aligns, 16
		// centres vertically on CHAR_H and 32 aligns the bottom. With none of them set the string
		// is drawn from its left and top.
		if ((anchor & 2) != 0)
		{
			x -= getImageStringLen(s, font) >> 1;
		}
		else if ((anchor & 4) != 0)
		{
			x -= getImageStringLen(s, font);
		}
		if ((anchor & 16) != 0)
		{
			y -= CHAR_H[font] >> 1;
		}
		else if ((anchor & 32) != 0)
		{
			y -= CHAR_H[font];
		}
		// The font's palette is set for this string only and then restored, so other text keeps
		// its palette; an out-of-range pal is clamped.
		int oldPal = f._crt_pal;
		f._crt_pal = limit(pal, 0, f._palettes - 1);
		for (int i = 0; i < s.length(); i++)
		{
			int m = glyph(s.charAt(i));
			f.PaintModule(g, m, x, y, 0);
			x += f.GetModuleWidth(m);
		}
		f._crt_pal = oldPal;
	}

	/**
	 * Word-wraps s to the width rightX - x by putting '^' between words, always measured with font
	 * 1. A '^' already in s stays a break, and a word wider than the width gets a line of its own,
	 * uncut.
	 */
	public static String checkStringDisplayRect(String s, int x, int rightX, boolean flag)
	{
		int width = rightX - x;
		int space = getImageStringLen(" ", 1);
		StringBuffer out = new StringBuffer();
		int lineW = 0;
		boolean lineStart = true;
		int from = 0;
		for (int i = 0; i <= s.length(); i++)
		{
			// A '^' past the end closes the last word without adding a break.
			char c = i < s.length() ? s.charAt(i) : '^';
			if (c != ' ' && c != '^')
			{
				continue;
			}
			String word = s.substring(from, i);
			int w = getImageStringLen(word, 1);
			// With width 100 and a 4 px space, words of 60 and 50 px do not fit on one line (60 +
			// 4 + 50 = 114), so the second starts a new line.
			if (!lineStart && lineW + space + w > width)
			{
				out.append('^');
				lineW = 0;
			}
			else if (!lineStart)
			{
				out.append(' ');
				lineW += space;
			}
			out.append(word);
			lineW += w;
			lineStart = false;
			if (c == '^' && i < s.length())
			{
				out.append('^');
				lineW = 0;
				lineStart = true;
			}
			from = i + 1;
		}
		return out.toString();
	}

	/**
	 * '^' separates lines, so an empty string is one line.
	 */
	public static int GetLines(String s)
	{
		int lines = 1;
		for (int i = s.indexOf('^'); i >= 0; i = s.indexOf('^', i + 1))
		{
			lines++;
		}
		return lines;
	}

	/** The '^'-separated lines of s. */
	private static String[] splitLines(String s)
	{
		String[] lines = new String[GetLines(s)];
		int from = 0;
		for (int i = 0; i < lines.length; i++)
		{
			int to = s.indexOf('^', from);
			if (to < 0)
			{
				to = s.length();
			}
			lines[i] = s.substring(from, to);
			from = to + 1;
		}
		return lines;
	}

	public static int getMaxSubstringLen(String s)
	{
		String[] lines = splitLines(s);
		int max = 0;
		for (int i = 0; i < lines.length; i++)
		{
			max = Math.max(max, getImageStringLen(lines[i], 1));
		}
		return max;
	}

	/**
	 * Replaces every non-overlapping match, left to right. An empty key returns src unchanged,
	 * since it would match everywhere.
	 */
	public static String replaceString(String src, String key, String val)
	{
		int i = key.length() == 0 ? -1 : src.indexOf(key);
		if (i < 0)
		{
			return src;
		}
		StringBuffer sb = new StringBuffer();
		int from = 0;
		while (i >= 0)
		{
			sb.append(src.substring(from, i));
			sb.append(val);
			from = i + key.length();
			i = src.indexOf(key, from);
		}
		sb.append(src.substring(from));
		return sb.toString();
	}

	public static String replaceAllString(String src, char c, String val)
	{
		if (src.indexOf(c) < 0)
		{
			return src;
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < src.length(); i++)
		{
			char ch = src.charAt(i);
			if (ch == c)
			{
				sb.append(val);
			}
			else
			{
				sb.append(ch);
			}
		}
		return sb.toString();
	}

	/** Percent of the stored amount per currency (s_exchangeRateType 0..2). */
	private static final int[] EXCHANGE_RATE_PERCENT = { 100, 150, 120 };

	/**
	 * Converts a stored amount (k) to the chosen currency: 1000 k at rate type 1 is 1500, shown as
	 * "1 500 K $". The long product keeps amounts above about 14 million k from overflowing.
	 */
	public static String kMoney(int k)
	{
		return getMoneyString(getMountString((int) ((long) k * EXCHANGE_RATE_PERCENT[s_exchangeRateType] / 100)), 1);
	}

	/**
	 * Groups three digits with spaces: 1234567 gives "1 234 567". The long negation keeps
	 * Integer.MIN_VALUE correct.
	 */
	public static String getMountString(int n)
	{
		String digits = String.valueOf(n < 0 ? -(long) n : n);
		StringBuffer sb = new StringBuffer(n < 0 ? "-" : "");
		for (int i = 0; i < digits.length(); i++)
		{
			if (i > 0 && (digits.length() - i) % 3 == 0)
			{
				sb.append(' ');
			}
			sb.append(digits.charAt(i));
		}
		return sb.toString();
	}

	/**
	 * Unit 2 shows millions (M); any other unit shows thousands (K).
	 */
	public static String getMoneyString(String number, int unit)
	{
		return number + (unit == 2 ? " M" : " K") + " $";
	}

	public static String getDataString(String month, String day, String year)
	{
		return month + "/" + day + "/" + year;
	}

	public static int drawStringLines(String s, int x, int y, int lineGap, int font, int anchor, int palette, int maxLines)
	{
		return drawStringLines(s, x, y, lineGap, font, anchor, palette, maxLines, false, false, -1, false);
	}

	public static int drawStringLines(String s, int x, int y, int lineGap, int font, int anchor, int palette, int maxLines, boolean b1, boolean wrap)
	{
		// wrap wraps the text at x 228.
		return drawStringLines(s, x, y, lineGap, font, anchor, palette, maxLines, b1, false, wrap ? 228 : -1, false);
	}

	/**
	 * Returns the number of lines after wrapping, drawn or not, and maxLines < 0 draws them all.
	 * With s_showDarwTextX set, a line whose bottom would pass s_lineDrawYrec is skipped.
	 */
	public static int drawStringLines(String s, int x, int y, int lineGap, int font, int anchor, int palette, int maxLines, boolean b1, boolean b2, int rightX, boolean b3)
	{
		// A centred text with rightX 228 wraps to the column 12..228.
		if (rightX > 0)
		{
			// Centred text wraps to a column as wide as from the screen edge to rightX.
			s = checkStringDisplayRect(s, (anchor & 2) != 0 ? 240 - rightX : x, rightX, false);
		}
		String[] lines = splitLines(s);
		// Lines are lineGap + 3 px apart.
		int pitch = lineGap + 3;
		for (int i = 0; i < lines.length && (maxLines < 0 || i < maxLines); i++)
		{
			int ly = y + i * pitch;
			if (s_showDarwTextX && ly + pitch > s_lineDrawYrec)
			{
				continue;
			}
			drawImageString(g, lines[i], x, ly, font, anchor, palette);
		}
		return lines.length;
	}

	/**
	 * Wraps s to x..rightX every frame. More lines than visLines start scrolling after
	 * SCROLL_PAUSE frames (1 s at 50 ms); fewer stand still. Setting s_isScorllBegin restarts from
	 * the top.
	 */
	public static void drawScrollText(String s, int x, int rightX, int y, int lineGap, int visLines, int palette)
	{
		if (s_isScorllBegin)
		{
			s_isScorllBegin = false;
			s_scrollY = 0;
			s_scrollTickCount = 0;
		}
		String[] lines = splitLines(checkStringDisplayRect(s, x, rightX, false));
		int pitch = lineGap + 3;
		int height = visLines * pitch;
		if (lines.length > visLines && ++s_scrollTickCount > SCROLL_PAUSE)
		{
			// One pixel a frame after a pause; the text comes in again from below once it has passed.
			s_scrollY = s_scrollY + 1 > lines.length * pitch ? -height : s_scrollY + 1;
		}
		drawScrolledLines(lines, x, rightX, y, pitch, height, palette);
	}

	/** The lines that show through the box x..rightX, y..y+height, moved up by s_scrollY. */
	private static void drawScrolledLines(String[] lines, int x, int rightX, int y, int pitch, int height, int pal)
	{
		// The clip keeps the lines inside the box; afterwards the whole 240 x 298 screen is the
		// clip, not whatever it was before.
		g.setClip(x, y, rightX - x, height);
		for (int i = 0; i < lines.length; i++)
		{
			int ly = y - s_scrollY + i * pitch;
			if (ly + pitch > y && ly < y + height)
			{
				drawImageString(g, lines[i], x, ly, 1, 1, pal);
			}
		}
		g.setClip(0, 0, 240, 298);
	}

	/** Frames a scrolling text stands still before it starts to move. */
	private static final int SCROLL_PAUSE = 20;

	/**
	 * A ticker: text wider than w, or any banner, moves left speed px a frame and comes in again
	 * at the right edge once it has left the box. Banners and other bars keep separate positions,
	 * so one of each can run at the same time.
	 */
	public static void drawScrollBar(String s, int x, int y, int w, int h, int speed, boolean banner, int palette)
	{
		if (s == null || s.length() == 0)
		{
			return;
		}
		int textW = getImageStringLen(s, 1);
		int left = x;
		if (textW > w || banner)
		{
			left = banner ? s_menuSclBarLeft : s_menuSclBarLeft1;
			if (left + textW < x || left > x + w)
			{
				left = x + w;
			}
			if (banner)
			{
				s_menuSclBarLeft = left - speed;
			}
			else
			{
				s_menuSclBarLeft1 = left - speed;
			}
		}
		g.setClip(x, y, w, h);
		drawImageString(g, s, left, y, 1, 1, palette);
		g.setClip(0, 0, 240, 298);
	}

	public static void drawScrollAbout(String s, int x, int rightX, int y, int lineGap, int visLines, int pal)
	{
		String[] lines = splitLines(checkStringDisplayRect(s, x, rightX, false));
		int pitch = lineGap + 3;
		int height = visLines * pitch;
		// The text moves up a pixel a frame from s_scrollY (-130 on entry) and starts again from
		// below once its last line has passed the top.
		s_scrollY = s_scrollY + 1 > lines.length * pitch ? -height : s_scrollY + 1;
		drawScrolledLines(lines, x, rightX, y, pitch, height, pal);
	}

	public static int s_lineDrawYrec;
	public static boolean s_showDarwTextX;
	public static int s_scrollY;
	public static int s_drawY;
	public static int s_scrollTickCount;
	public static boolean s_isScorllBegin;
	public static int s_menuSclBarLeft;
	public static int s_menuSclBarLeft1;
	public static final int[] CHAR_H = { 14, 12 }; // chosen: line height of font 0 and font 1 (only [1] is read; > 5 for CState.41:613)
	public static final int[] CHAR_BTM_EX_H = { 3, 2 }; // chosen: descender height of font 0 and font 1 (only [1] is read)
	public static final int[] TEAM_COUNTRY_NAME = { 217, 218, 219, 220, 221 }; // chosen: the country names 217-221 that s_countryToSelected uses
	public static final int[] MONTHS = { 1160, 1161, 1162, 1163, 1164, 1165, 1166, 1167, 1168, 1169, 1170, 1171 }; // chosen: unused ids 1160-1171, index 0 = July
	public static final int[] s_monthWorkTitle = { 1114, 1115, 302, 381, 305, 1116 }; // chosen: [2..4] = CState.s_allCupName ids, [0], [1], [5] unused ids
	public static String[] s_leagueName;
	public static String[] s_teamShortName;
	public static StringBuffer s_inputTextValue = new StringBuffer();
	public static boolean s_isStopInput;
	public static boolean s_needNumKey;
	public static boolean s_forNumInput;
	public static int s_maxInputNum;
	public static int s_incrementType;
	public static final int[] INCREMENTS = { 500, 12 }; // chosen: money step, half-team-number step (must be >= 12)
	public static int s_inputNameoffsetX;

	public static void drawMenuBox(int x, int y, int w, int h)
	{
		g.setColor(MENU_COLOR);
		g.drawRect(x, y, w, h);
	}

	/** Outline colour of menu frames and bars. */
	private static final int MENU_COLOR = 0xFFFFFF;
	/** Height of the loading bar, and width and height of a flag. */
	private static final int LOAD_BAR_H = 6;
	private static final int FLAG_W = 24;
	private static final int FLAG_H = 16;

	/**
	 * steps must be above 0, and step is clamped to 0..steps: w 100 with step 3 of 8 fills 37 px.
	 */
	public static void drawLoadRate(int x, int y, int w, int step, int steps)
	{
		g.setColor(MENU_COLOR);
		g.drawRect(x, y, w, LOAD_BAR_H);
		g.fillRect(x, y, w * limit(step, 0, steps) / steps, LOAD_BAR_H);
	}

	/** A blank flag: the crests are missing art, so every team and country shows the same plain box. */
	public static void drawFlag(Graphics g, int team, int x, int y)
	{
		g.setColor(0x808080);
		g.fillRect(x, y, FLAG_W, FLAG_H);
	}

	/**
	 * A 1 px black frame just outside a FLAG_W x FLAG_H flag.
	 */
	public static void drawFlagBlackRect(Graphics g, int x, int y)
	{
		g.setColor(0);
		g.drawRect(x - 1, y - 1, FLAG_W + 1, FLAG_H + 1);
	}

	/**
	 * A 2 px white border around the flag.
	 */
	public static void drawFlagWithBg(Graphics g, int team, int x, int y)
	{
		g.setColor(MENU_COLOR);
		g.fillRect(x - 2, y - 2, FLAG_W + 4, FLAG_H + 4);
		drawFlag(g, team, x, y);
	}

	public static void drawNationFlag(Graphics g, int country, int x, int y)
	{
		drawFlag(g, country, x, y);
	}

	/** Unit vectors (x1000) of the 8 radar axes, clockwise from the top. */
	private static final int[] RADAR_X = { 0, 707, 1000, 707, 0, -707, -1000, -707 };
	private static final int[] RADAR_Y = { -1000, -707, 0, 707, 1000, 707, 0, -707 };

	/**
	 * A radar outline of 9 points, the last back on axis 0 so the shape closes. From
	 * s_rsPlayerInfo, off is a player id; from any other buffer it is a squad record's byte
	 * offset, read through PLAYER_ABILITY_INDEX. The radius is value / scale: 80 at scale 2 on
	 * axis 1 ends at (28, -28) from the centre.
	 */
	public static void drawAttribute(int cx, int cy, int scale, byte[] buf, int off, int layer, int color)
	{
		g.setColor(color);
		int px = 0;
		int py = 0;
		for (int i = 0; i <= 8; i++)
		{
			int a = i & 7;
			// Bit 7 of a stored attribute is not part of the value.
			int v = buf == s_rsPlayerInfo ? getPlayerAtt(off, a) & 0x7F : buf[off + PLAYER_ABILITY_INDEX[a]];
			int r = v / scale;
			int x = cx + RADAR_X[a] * r / 1000;
			int y = cy + RADAR_Y[a] * r / 1000;
			if (i > 0)
			{
				g.drawLine(px, py, x, y);
			}
			px = x;
			py = y;
		}
	}

	/**
	 * The 8 spokes of the radar, each radius px long.
	 */
	public static void drawAttributeBg(boolean b, int color, int cx, int cy, int radius, boolean noPosition)
	{
		g.setColor(color);
		for (int i = 0; i < 8; i++)
		{
			g.drawLine(cx, cy, cx + RADAR_X[i] * radius / 1000, cy + RADAR_Y[i] * radius / 1000);
		}
	}

	public static int s_attribTxtColor;
	public static boolean b_ForSubstituteScreen;
	public static int s_infotableSelect;

	/** The rain and snow thicken a little every frame up to this many units (a particle per 25). */
	private static final int MAX_RAIN = 1000;

	public static void drawRain()
	{
		// The amount grows 4 units a frame up to 1000, so the full 40 lines come after 250 frames
		// (12.5 s at 50 ms).
		s_rainAmout = Math.min(s_rainAmout + 4, MAX_RAIN);
		// The rain frame changes every game frame, cycling through MAIN_MENU_FRAME_RAIN_COUNT
		// frames.
		spr_mainMemu.PaintFrame(g, MAIN_MENU_FRAME_RAIN_START + ctrGame % MAIN_MENU_FRAME_RAIN_COUNT, 0, 0, 0, 0, 0);
		g.setColor(0xC0C0FF);
		for (int i = s_rainAmout / 25; i > 0; i--)
		{
			int x = random(0, 239);
			int y = random(15, 260);
			g.drawLine(x, y, x - 2, y + 6);
		}
	}

	public static void drawSnow1()
	{
		s_rainAmout = Math.min(s_rainAmout + 4, MAX_RAIN);
		// The heavy-snow frame shows once more than half of MAX_RAIN has built up.
		spr_mainMemu.PaintFrame(g, MAIN_MENU_FRAME_SNOW_START + (s_rainAmout > 500 ? 1 : 0), 0, 0, 0, 0, 0);
		g.setColor(0xFFFFFF);
		for (int i = s_rainAmout / 25; i > 0; i--)
		{
			g.fillRect(random(0, 239), random(15, 260), 2, 2);
		}
	}

	public static int s_cloudDirect;
	public static int s_rainAmout;
	public static int s_curMonthIndex;
	public static int s_dayWorkIndex;
	public static int s_currentYear;
	public static byte[] s_mangerResult = new byte[4]; // [3] the super cup (getMangerRecord, getCupCount)
	public static int s_myLeagueIndex = -1;

	/** Resources are stored unpacked, so this opens the named resource as it is. */
	public static InputStream getResourceAsStreamLzma(String name) throws IOException
	{
		// A missing resource becomes an IOException, so callers handle it in their existing catch
		// instead of meeting null.
		InputStream in = Device.class.getResourceAsStream(name);
		if (in == null)
		{
			throw new IOException(name);
		}
		return in;
	}

	/** Loads a sprite file with the id that decides how ASprite builds it. */
	private static ASprite loadSprite(String path, int id)
	{
		// The scratch array ASprite.temp is shared by every sprite and allocated once.
		if (ASprite.temp == null)
		{
			ASprite.temp = new int[5000];
		}
		ASprite s = new ASprite();
		s.m_ID = id;
		s.Load(path);
		return s;
	}

	public static Image createImageFormSprite(String path, int frame)
	{
		return createImageFormSprite(path, frame, false);
	}

	/** Draws a frame of a sprite into an image of the frame's size; b: no caller relies on it. */
	public static Image createImageFormSprite(String path, int frame, boolean b)
	{
		// The image is just big enough for the frame's modules from (0, 0), and at least 1 x 1. A
		// module index takes 8 bits from byte 0 and 2 more from the top of byte 3, so up to 1023
		// modules.
		ASprite s = loadSprite(path, 12);
		int w = 1;
		int h = 1;
		int first = s._frames_fm_start[frame];
		for (int i = 0; i < (s._frames_nfm[frame] & 0xFF); i++)
		{
			int fm = (first + i) << 2;
			int m = s._fmodules[fm] & 0xFF | (s._fmodules[fm + 3] & 0xC0) << 2;
			w = Math.max(w, s._fmodules[fm + 1] + s.GetModuleWidth(m));
			h = Math.max(h, s._fmodules[fm + 2] + (s._modules_h[m] & 0xFF));
		}
		Image img = Image.createImage(w, h);
		s.PaintFrame(img.getGraphics(), frame, 0, 0, 0, 0, 0);
		return img;
	}

	public static ASprite spr_MenuView;
	public static ASprite spr_menuBlank;
	public static ASprite spr_backGround;
	public static ASprite spr_mainMemu;
	public static ASprite spr_Reporter;
	public static Image img_splash;
	public static Image img_splash_plus;
	public static Image img_menuStatus;
	public static Image img_cloud;
	public static final int MAIN_MENU_FRAME_MATCH_START = 0; // chosen: animations back to back from frame 0
	public static final int MAIN_MENU_FRAME_MATCH_COUNT = 17;
	public static final int MAIN_MENU_FRAME_TEAM_START = 17; // chosen: animations back to back from frame 0
	public static final int MAIN_MENU_FRAME_TEAM_COUNT = 6;
	public static final int MAIN_MENU_FRAME_TRANS_START = 23; // chosen: animations back to back from frame 0
	public static final int MAIN_MENU_FRAME_TRANS_COUNT = 22;
	public static final int MAIN_MENU_FRAME_COMP_START = 45; // chosen: animations back to back from frame 0
	public static final int MAIN_MENU_FRAME_COMP_COUNT = 10;
	public static final int MAIN_MENU_FRAME_TV_START = 55; // chosen: animations back to back from frame 0
	public static final int MAIN_MENU_FRAME_TV_COUNT = 9;
	public static final int MAIN_MENU_FRAME_MANA_START = 64; // chosen: animations back to back from frame 0
	public static final int MAIN_MENU_FRAME_MANA_COUNT = 8;
	public static final int MAIN_MENU_FRAME_CLUB_START = 72; // chosen: animations back to back from frame 0
	public static final int MAIN_MENU_FRAME_CLUB_COUNT = 14;
	public static final int MAIN_MENU_FRAME_OPTI_START = 86; // chosen: animations back to back from frame 0
	public static final int MAIN_MENU_FRAME_OPTI_COUNT = 8;
	public static final int MAIN_MENU_FRAME_STATION_START = 94; // chosen: animations back to back from frame 0
	public static final int MAIN_MENU_FRAME_STATION_COUNT = 13;
	public static final int MAIN_MENU_FRAME_MATCH2_START = 107; // chosen: animations back to back from frame 0
	public static final int MAIN_MENU_FRAME_MATCH2_COUNT = 15;
	public static final int MAIN_MENU_FRAME_MATCH3_START = 122; // chosen: animations back to back from frame 0
	public static final int MAIN_MENU_FRAME_MATCH3_COUNT = 14;
	public static final int MAIN_MENU_FRAME_MANA1_START = 136; // chosen: animations back to back from frame 0
	public static final int MAIN_MENU_FRAME_MANA1_COUNT = 13;
	public static final int MAIN_MENU_FRAME_MANA2_START = 149; // chosen: animations back to back from frame 0
	public static final int MAIN_MENU_FRAME_MANA2_COUNT = 10;
	public static final int MAIN_MENU_FRAME_RAIN_START = 159; // chosen: right after the 159 animation frames
	public static final int MAIN_MENU_FRAME_RAIN_COUNT = 4; // chosen: > 0 (divisor)
	public static final int MAIN_MENU_FRAME_SNOW_START = 163; // chosen: after the rain frames; 163 light, 164 heavy snow
	public static final int MAIN_MENU_MODULE_MAINMNEU = 0; // chosen
	public static final int MAIN_MENU_MODULE_ARROW = 1; // chosen

	/** The player of the sound that plays now, or null. */
	private static Player s_player;

	/**
	 * Does nothing with the sound off; otherwise it stops the sound playing and starts
	 * /snd<id>.wav. A missing or unplayable file leaves no player and raises no error.
	 */
	public static void playSound(int id)
	{
		if (!s_soundOn)
		{
			return;
		}
		stopSound();
		try
		{
			s_player = Manager.createPlayer(getResourceAsStreamLzma("/snd" + id + ".wav"), "audio/x-wav");
			s_player.realize();
			// The menu theme plays on; the jingles play once.
			s_player.setLoopCount(id == 2 ? -1 : 1);
			s_player.start();
		}
		catch (Exception e)
		{
			s_player = null;
		}
	}

	/**
	 * Closing releases the player's resources; an error on the way is ignored and the player is
	 * dropped all the same.
	 */
	public static void stopSound()
	{
		if (s_player != null)
		{
			try
			{
				s_player.stop();
				s_player.close();
			}
			catch (Exception e)
			{
			}
			s_player = null;
		}
	}

	public static boolean s_soundOn;
	public static int s_exchangeRateType;
	public static final int[] STR_EXCHANGE_RATE = { 1117, 1118, 1119 }; // chosen: unused ids 1117-1119

	public static void computeExchangeRate(int type)
	{
		s_exchangeRateType = type;
	}

	public static byte s_saveLoadType;

	public static void freeAllRes(int mode)
	{
		// The title pictures are loaded again when the title is entered once more.
		img_splash = null;
		img_splash_plus = null;
		img_cloud = null;
		System.gc();
	}

	public static boolean s_hasMoreGame;
	public static boolean s_wasMoreGame;

	/**
	 * The sound stops first; s_running ends the frame loop after the current frame.
	 */
	public static void quit()
	{
		stopSound();
		s_running = false;
		GloftRFMG.instance.destroyApp(true);
	}

	// ---- data: database, record layouts, accessors, byte buffers, record stores, new career ----
	public static int s_totalPlayerCount;
	public static int s_totalTeamCount;
	public static byte[] s_dbPlayerBuf;
	public static byte[] s_dbTeamBuf;
	/**
	 * 31 bytes a player. 0-1 contract end ((year - 2000) << 9 | month << 5 | day, -1 none); 2-3
	 * monthly salary (k); 4-11 the eight attributes in their low 7 bits; 12; 13 status in the high
	 * nibble; 14 condition 0..100; 15 birth year - 1991 (-1 the database's, -2 retired); 16 club
	 * (254 no club, 255 none); 17-19 goals, 20-22 assists, 23-25 average mark x 10 and 26-28
	 * games, one byte per competition; 29 transfer bits.
	 */
	public static byte[] s_rsPlayerInfo;
	/**
	 * 64 bytes a club: 0-59 thirty roster ids (-1 empty, bit 15 a player out on loan), 60-61 money
	 * in 10k units, 62-63 the monthly salary budget (k).
	 */
	public static byte[] s_rsTeamInfo;
	/**
	 * A count byte, then up to 50 transfer records of 6 bytes (301 = 1 + 50 * 6).
	 */
	public static byte[] s_rsTransferInfo = new byte[301];
	/**
	 * The human club's record. 0-15 one byte per coach specialty (non-zero makes card 9 + k
	 * usable); 16-111 the training plan (8 weeks x 12 bytes); 114-593 thirty squad records of 16
	 * bytes (player id first, bytes 12-14 the suspensions); 594-597 the hired coaches; 598 and 604
	 * the scouts; 737-739 and 741-743 the coaches and scouts for hire.
	 */
	public static byte[] s_myTeamData = new byte[752];
	public static final int[] PLAYER_ABILITY_INDEX = { 2, 3, 0, 10, 11, 1, 12, 13 }; // [3] = 10 and [7] = 13 chosen (their order cannot be deduced)
	public static byte[] s_formation;
	public static int s_nFormations;
	public static int[] s_totalPlayerValue;
	public static String[] s_totalPlayerName;
	public static byte[] s_allLeagueTeam;
	public static int[] s_leagueTeamCount = new int[10];
	/**
	 * Cup places: 16 for each of the 5 national cups, then 32 for the continental cup (5 * 16 + 32
	 * = 112).
	 */
	public static byte[] s_allCupTeam = new byte[112];
	/**
	 * The super-cup pair of country c at 2c and 2c + 1.
	 */
	public static byte[] LEAGUE_SUPER_CUP_TEAM = new byte[10];

	public static byte getPlayerStats(int id, int k)
	{
		return s_rsPlayerInfo[id * 31 + k];
	}

	/**
	 * add wraps within a byte: 120 + 10 stores -126.
	 */
	public static void setPlayerStats(int id, int value, int k, boolean add)
	{
		int i = id * 31 + k;
		s_rsPlayerInfo[i] = (byte) (add ? s_rsPlayerInfo[i] + value : value);
	}

	public static byte getPlayerAbility(int id, int k)
	{
		return getPlayerStats(id, k);
	}

	/**
	 * Attribute i with its bit 7; callers mask it with 0x7F for the value.
	 */
	public static byte getPlayerAtt(int id, int i)
	{
		return s_rsPlayerInfo[id * 31 + 4 + i];
	}

	public static void setPlayerAtt(int id, int i, int v)
	{
		s_rsPlayerInfo[id * 31 + 4 + i] = (byte) v;
	}

	public static int getPlayerTeamID(int id)
	{
		return s_rsPlayerInfo[id * 31 + 16] & 0xFF;
	}

	/**
	 * The raw roster short: -1 empty, bit 15 a player out on loan.
	 */
	public static short getPlayerID(int team, int slot)
	{
		return readShort_big(s_rsTeamInfo, team * 64 + slot * 2);
	}

	/**
	 * Sign-extended, so -1 means no contract. The year is (v >> 9) + 2000: June 30, 2010 is (10 <<
	 * 9) | (6 << 5) | 30 = 5342.
	 */
	public static int getPlayerContractEnd(int id)
	{
		return readShort_big(s_rsPlayerInfo, id * 31);
	}

	/**
	 * Unsigned, 0..65535 k.
	 */
	public static int getPlayerSalary(int id)
	{
		return readShort_big(s_rsPlayerInfo, id * 31 + 2) & 0xFFFF;
	}

	/**
	 * The game database, written by tools/gen_db.py (its docstring gives the layouts): /db_team
	 * (s_dbTeamBuf: a 50-byte header, then 17 bytes a club), /db_player (s_dbPlayerBuf: 24 bytes a
	 * player), /db_form (s_formation), /db_staff (coaches and scouts), /db_names (the names) and
	 * /db_mgr (the AI managers, loaded only for the manager ranking).
	 */
	private static void loadDatabase()
	{
		try
		{
			s_dbTeamBuf = readAll(getResourceAsStreamLzma("/db_team"));
			s_dbPlayerBuf = readAll(getResourceAsStreamLzma("/db_player"));
			s_formation = readAll(getResourceAsStreamLzma("/db_form"));
			// A trailing part too short for a whole record (67, 17 or 24 bytes) is not counted.
			s_nFormations = s_formation.length / FORMATION_SIZE;
			s_totalTeamCount = (s_dbTeamBuf.length - TEAM_HEADER) / TEAM_SIZE;
			s_totalPlayerCount = s_dbPlayerBuf.length / PLAYER_SIZE;
			int teams = 0;
			for (int l = 0; l < 10; l++)
			{
				// Header bytes 2..11 give the clubs of the 10 leagues, two per country, the first
				// division at the even index.
				s_leagueTeamCount[l] = s_dbTeamBuf[2 + l] & 0xFF;
				teams += s_leagueTeamCount[l];
			}
			// the clubs are numbered league by league, so the database order is the identity
			s_allLeagueTeam = new byte[teams];
			for (int i = 0; i < teams; i++)
			{
				s_allLeagueTeam[i] = (byte) i;
			}
			// Header bytes 12..21 are the first season's super-cup pairs.
			System.arraycopy(s_dbTeamBuf, 12, LEAGUE_SUPER_CUP_TEAM, 0, 10);
			// These stay empty until the record stores are loaded or built (saveLoadRSTeamInfo,
			// saveLoadRSPlayerInfo).
			s_rsTeamInfo = new byte[s_totalTeamCount * 64];
			s_rsPlayerInfo = new byte[s_totalPlayerCount * 31];
			DataInputStream in = new DataInputStream(getResourceAsStreamLzma("/db_names"));
			// The name lists follow one another in the file, in this order.
			s_dbTeamName = readNames(in);
			s_teamShortName = readNames(in);
			s_leagueName = readNames(in);
			s_dbSurname = readNames(in);
			s_dbCoachName = readNames(in);
			s_dbScoutName = readNames(in);
			in.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/** A name list of the database: a count, then that many readUTF strings. */
	private static String[] readNames(DataInputStream in) throws IOException
	{
		// An unsigned 16-bit count; an empty list gives a zero-length array.
		String[] names = new String[in.readUnsignedShort()];
		for (int i = 0; i < names.length; i++)
		{
			names[i] = in.readUTF();
		}
		return names;
	}

	private static final int TEAM_HEADER = 50;
	private static final int TEAM_SIZE = 17;
	private static final int PLAYER_SIZE = 24;
	private static final int FORMATION_SIZE = 67;
	private static final int COACH_SIZE = 23;
	private static final int SCOUT_SIZE = 10;
	/** Player ids at the end of the database kept for youth and legend players. */
	private static final int RESERVED_PLAYERS = 40;
	/**
	 * Nations 5..7 of the database (0..4 are the countries, TEAM_COUNTRY_NAME); chosen: the search
	 * nations 1, 6 and 7 of CState.s_searchNationValue2 that are not countries of the game.
	 */
	private static final int[] OTHER_NATION_NAME = { 738, 743, 744 };
	/**
	 * Chosen: weights (tenths) of the overall ability by position (goalkeeper, defender,
	 * midfielder, forward), in the attribute order of s_rsPlayerInfo 4..11: attack, defence, speed,
	 * stamina, power, technique, reaction, intelligence.
	 */
	private static final int[][] ABILITY_WEIGHTS =
	{
		{ 0, 3, 0, 0, 1, 0, 4, 2 },
		{ 0, 4, 1, 1, 2, 0, 1, 1 },
		{ 1, 1, 1, 2, 0, 3, 0, 2 },
		{ 4, 0, 2, 0, 1, 2, 1, 0 }
	};
	private static String[] s_dbTeamName;
	private static String[] s_dbSurname;
	private static String[] s_dbCoachName;
	private static String[] s_dbScoutName;
	private static String[] s_dbManagerName;
	/** The best outfield abilities of a club while countTAblityByPlayer ranks them. */
	private static int[] s_bestTen = new int[10];

	/** The text of nation n of the database (a getString instance). */
	private static String getNationName(int n)
	{
		// Out-of-range nations are clamped: nation 9 gets the last name of OTHER_NATION_NAME.
		return getString(n < 5 ? TEAM_COUNTRY_NAME[limit(n, 0, 4)] : OTHER_NATION_NAME[limit(n - 5, 0, OTHER_NATION_NAME.length - 1)]);
	}

	/**
	 * Returns (year - 1960) << 9 | the database's month and day (low 9 bits). A byte 15 of 5 is
	 * 1996, giving 36 << 9. A -1 takes the database's year, 1960 + (birthday >> 9), and a year
	 * before 1960 counts as 1960.
	 */
	public static int getPlayerBirth(int id)
	{
		int birthday = readShort_big(s_dbPlayerBuf, id * PLAYER_SIZE + 5) & 0xFFFF;
		int year = s_rsPlayerInfo[id * 31 + 15];
		// the rule of CState.18:527-535: the reserved youth players count their year from 2007
		if (id >= s_totalPlayerCount - RESERVED_PLAYERS)
		{
			year = 2007 + (2007 + year - s_currentYear - (birthday >> 9));
		}
		else if (year < 0)
		{
			year = 1960 + (birthday >> 9);
		}
		else
		{
			year += 1991;
		}
		return (Math.max(year - 1960, 0) << 9) | (birthday & 0x1FF);
	}

	/**
	 * Born 1985, in 2007: 2007 - 1960 - 25 = 22.
	 */
	public static int getPlayerAge(int id)
	{
		return s_currentYear - 1960 - (getPlayerBirth(id) >> 9);
	}

	public static String getPlayerNation(int id)
	{
		return getNationName(s_dbPlayerBuf[id * PLAYER_SIZE + 3]);
	}

	public static int getPlayerPosition(int id)
	{
		return s_dbPlayerBuf[id * PLAYER_SIZE + 10] & 7;
	}

	public static String getPlayerPosString(int id)
	{
		// as CState.18:301-317 builds it: the goalkeeper label, or the labels of the position bits
		int positions = getPlayerPosition(id);
		if (positions == 0)
		{
			return getString(15);
		}
		StringBuffer s = new StringBuffer();
		for (int i = 0; i < 3; i++)
		{
			if ((positions & (1 << i)) != 0)
			{
				if (s.length() > 0)
				{
					s.append(' ');
				}
				s.append(getString(16 + i));
			}
		}
		return s.toString();
	}

	public static String getPlayerSinglePosString(int id)
	{
		// the first of the position bits: defence before midfield before attack
		int positions = getPlayerPosition(id);
		for (int i = 0; i < 3; i++)
		{
			if ((positions & (1 << i)) != 0)
			{
				return getString(16 + i);
			}
		}
		return getString(15);
	}

	/**
	 * The edited name when one is set, else the database's.
	 */
	public static String getPlayerName(int id)
	{
		if (s_totalPlayerName != null && id < s_totalPlayerName.length && s_totalPlayerName[id] != null)
		{
			return s_totalPlayerName[id];
		}
		return getPlayerName2(id);
	}

	public static String getPlayerName2(int id)
	{
		int off = id * PLAYER_SIZE;
		// The initial from byte 2, then a surname indexed modulo the list, so every index names
		// someone.
		return (char) (s_dbPlayerBuf[off + 2] & 0xFF) + ". " + s_dbSurname[(readShort_big(s_dbPlayerBuf, off) & 0xFFFF) % s_dbSurname.length];
	}

	/**
	 * The precomputed value when this id has one.
	 */
	public static int getPlayerValue(int id)
	{
		if (s_totalPlayerValue != null && id < s_totalPlayerValue.length)
		{
			return s_totalPlayerValue[id];
		}
		return getPlayerValue2(id);
	}

	/**
	 * Ability 65: 50 << 2 = 200, plus 200 * 3 / 6, makes 300. At 25, with potential 5 (x 100 /
	 * 100) and two contract years left, it stays 300. The value is rounded down to tens and is at
	 * least 10.
	 */
	public static int getPlayerValue2(int id)
	{
		// k: 50 at ability 50, doubling every 6 points (6400 at 92), then by age, potential and contract
		int ability = getPlayerTotalAbility(id, false);
		int value = 50;
		if (ability > 50)
		{
			value = 50 << ((ability - 50) / 6);
			value += value * ((ability - 50) % 6) / 6;
		}
		int age = getPlayerAge(id);
		value = value * (age <= 20 ? 150 : age <= 23 ? 130 : age <= 28 ? 100 : age <= 30 ? 80 : age <= 32 ? 60 : 40) / 100;
		value = value * (90 + 2 * (getPlayerStats(id, 13) & 0xF)) / 100;
		int contract = getPlayerContractEnd(id);
		// A contract ending this season, or none, halves the value; one year left takes a fifth
		// off.
		int years = contract == -1 ? 0 : (contract >> 9) + 2000 - s_currentYear;
		if (years <= 0)
		{
			value /= 2;
		}
		else if (years == 1)
		{
			value = value * 4 / 5;
		}
		return Math.max(value / 10 * 10, 10);
	}

	/**
	 * flag true sums the eight grades (0..56); false gives the best position's weighted average.
	 */
	public static int getPlayerTotalAbility(int id, boolean flag)
	{
		int off = id * 31 + 4;
		int best = 0;
		if (flag)
		{
			// the 0..56 scale of CState.PLAYER_ABILITY_LEVELS: the sum of the 8 grades 0..7
			for (int i = 0; i < 8; i++)
			{
				best += convertPlayerValue(s_rsPlayerInfo[off + i] & 0x7F);
			}
			return best;
		}
		// 0..99: the weighted attributes of the player's best position
		int positions = getPlayerPosition(id);
		for (int p = 0; p < 4; p++)
		{
			// A goalkeeper is a player without position bits; any other position needs its bit.
			if (p == 0 ? positions == 0 : (positions & (1 << (p - 1))) != 0)
			{
				int sum = 0;
				for (int i = 0; i < 8; i++)
				{
					sum += (s_rsPlayerInfo[off + i] & 0x7F) * ABILITY_WEIGHTS[p][i];
				}
				// Each weight row adds up to 10, so sum / 10 is a weighted average. A forward with
				// attack 80, speed 70, power 60, technique 75 and reaction 65 rates (320 + 140 +
				// 60 + 150 + 65) / 10 = 73, capped at 99.
				best = Math.max(best, sum / 10);
			}
		}
		return Math.min(best, 99);
	}

	public static String getTeamName(int team)
	{
		// An id outside the database has an empty name.
		return team >= 0 && team < s_totalTeamCount ? s_dbTeamName[team] : "";
	}

	public static int getTeamCountry(int team)
	{
		// no club (254, 255: CState.getPlayerA asks for a free agent's) counts as country 0
		return team >= 0 && team < s_totalTeamCount ? s_dbTeamBuf[TEAM_HEADER + team * TEAM_SIZE] : 0;
	}

	/**
	 * 0 for a first division (even league index), 1 for a second division or no league.
	 */
	public static int getTeamLevel(int team)
	{
		int league = getLeagueTeamIndex(team);
		return league < 0 ? 1 : league & 1;
	}

	/**
	 * In k. The human club's money is its budget less spending plus income; another club's is
	 * stored in 10k units, so 150 reads as 1500.
	 */
	public static int getTeamMoney(int team)
	{
		if (team == s_humanTeamBackUp)
		{
			return s_moneyBudget - s_moneyUsed + s_moneyEarned;
		}
		return getRSTeamMoney(team) * 10;
	}

	/**
	 * Unsigned, in 10k units.
	 */
	public static int getRSTeamMoney(int team)
	{
		return readShort_big(s_rsTeamInfo, team * 64 + 60) & 0xFFFF;
	}

	public static void setRSTeamMoney(int team, int v)
	{
		writeShort(s_rsTeamInfo, team * 64 + 60, (short) v);
	}

	public static int getTeamSalary(int team)
	{
		return readShort_big(s_rsTeamInfo, team * 64 + 62) & 0xFFFF;
	}

	public static void setTeamSalary(int team, int v)
	{
		writeShort(s_rsTeamInfo, team * 64 + 62, (short) v);
	}

	public static int getStatdiumSize(int team)
	{
		return s_dbTeamBuf[TEAM_HEADER + team * TEAM_SIZE + 2] & 0xFF;
	}

	/**
	 * Counts the players present: empty slots and players out on loan are left out.
	 */
	public static int getTeamPlayerNum(int team)
	{
		int n = 0;
		for (int i = 0; i < 30; i++)
		{
			short id = getPlayerID(team, i);
			if (id != -1 && (id & 0x8000) == 0)
			{
				n++;
			}
		}
		return n;
	}

	public static byte countTAblityByPlayer(int team, boolean flag)
	{
		// the best eleven of the roster: the best goalkeeper and the 10 best outfield players
		int keeper = 0;
		int count = 0;
		for (int i = 0; i < 30; i++)
		{
			short id = getPlayerID(team, i);
			if (id == -1 || (id & 0x8000) != 0)
			{
				continue;
			}
			int ability = getPlayerTotalAbility(id, false);
			if (getPlayerPosition(id) == 0)
			{
				keeper = Math.max(keeper, ability);
				continue;
			}
			// The ten best outfield abilities are kept sorted in s_bestTen by insertion; once ten
			// are held, a better one pushes the smallest out.
			int k = count < 10 ? count++ : 10;
			for (; k > 0 && s_bestTen[k - 1] < ability; k--)
			{
				if (k < 10)
				{
					s_bestTen[k] = s_bestTen[k - 1];
				}
			}
			if (k < 10)
			{
				s_bestTen[k] = ability;
			}
		}
		int sum = keeper;
		for (int i = 0; i < count; i++)
		{
			sum += s_bestTen[i];
		}
		// Always divided by 11: a keeper of 70 and ten players of 80 give 79, and a squad short of
		// players rates lower.
		return (byte) (sum / 11);
	}

	/**
	 * Clubs are stored league by league, so league l starts after the clubs of leagues 0..l-1.
	 */
	public static int getLeagueFirstIndex(int league)
	{
		int first = 0;
		for (int i = 0; i < league; i++)
		{
			first += s_leagueTeamCount[i];
		}
		return first;
	}

	/**
	 * Searches the current order of s_allLeagueTeam, so a club that changed league is found in its
	 * new one; -1 for a club in none.
	 */
	public static int getLeagueTeamIndex(int team)
	{
		int first = 0;
		for (int l = 0; l < 10; l++)
		{
			int end = first + s_leagueTeamCount[l];
			for (int i = first; i < end; i++)
			{
				if ((s_allLeagueTeam[i] & 0xFF) == team)
				{
					return l;
				}
			}
			first = end;
		}
		return -1;
	}

	public static int getCountryFirstIndex(int c)
	{
		// a country's clubs have consecutive ids, in the order of its two leagues in the database
		return getLeagueFirstIndex(c * 2);
	}

	public static int getCountryTeamCount(int c)
	{
		return s_leagueTeamCount[c * 2] + s_leagueTeamCount[c * 2 + 1];
	}

	/**
	 * set writes buf into the league's places of s_allLeagueTeam as bytes, so ids go up to 255;
	 * get reads them back. buf must hold the league's clubs.
	 */
	public static void setGetLeagueTeam(short[] buf, int league, boolean set)
	{
		int first = getLeagueFirstIndex(league);
		for (int i = 0; i < s_leagueTeamCount[league]; i++)
		{
			if (set)
			{
				s_allLeagueTeam[first + i] = (byte) buf[i];
			}
			else
			{
				buf[i] = (short) (s_allLeagueTeam[first + i] & 0xFF);
			}
		}
	}

	public static void loadTeam(int slot, int team, int mode)
	{
		// The roster is compacted first, so squad record n is roster slot n.
		packRoster(team);
		int n = 0;
		for (int i = 0; i < 30; i++)
		{
			short id = getPlayerID(team, i);
			if (id == -1 || (id & 0x8000) != 0)
			{
				continue;
			}
			// Squad records are 18 bytes, 30 per side, so side slot starts at byte slot * 540.
			int row = slot * 540 + n * 18;
			int rs = id * 31;
			int db = id * PLAYER_SIZE;
			for (int a = 0; a < 8; a++)
			{
				s_playerData[row + PLAYER_ABILITY_INDEX[a]] = (byte) (s_rsPlayerInfo[rs + 4 + a] & 0x7F);
			}
			s_playerData[row + 4] = (byte) ((s_rsPlayerInfo[rs + 13] >> 4) & 0xF);
			s_playerData[row + 5] = (byte) ((s_dbPlayerBuf[db + 10] >> 4) & 0xF);
			s_playerData[row + 6] = s_rsPlayerInfo[rs + 12];
			s_playerData[row + 7] = (byte) (s_dbPlayerBuf[db + 10] & 7);
			s_playerData[row + 8] = (byte) i;
			// chosen: palette rows 6..65 of ASprite.s_matchPal, one a squad row of each team
			s_playerData[row + 9] = (byte) (6 + slot * 30 + n);
			// chosen: the skin tone of the database, for the match palettes
			s_playerData[row + 14] = s_dbPlayerBuf[db + 4];
			// Fatigue is the inverse of condition: condition 60 gives 40.
			s_playerData[row + 15] = (byte) (100 - s_rsPlayerInfo[rs + 14]);
			s_playerData[row + 16] = s_dbPlayerBuf[db + 20];
			s_playerData[row + 17] = s_dbPlayerBuf[db + 21];
			playerName[slot][n] = getPlayerName(id);
			n++;
		}
		s_teamPlayerNum[slot] = n;
		// Unused records are zeroed and their names emptied, so a smaller squad leaves nothing of
		// the previous one.
		for (int i = n; i < 30; i++)
		{
			for (int k = 0; k < 18; k++)
			{
				s_playerData[slot * 540 + i * 18 + k] = 0;
			}
			playerName[slot][i] = "";
		}
		// the opponent plays the club's formation and tactics of the database; the human side keeps its own
		if (slot == 1 && CTeam.s_teams != null)
		{
			int rec = TEAM_HEADER + team * TEAM_SIZE;
			// The database's formation is clamped to the formations that exist.
			Team1selForm = limit(s_dbTeamBuf[rec + 15], 0, s_nFormations - 1);
			CTeam.s_teams[1].loadFormation(Team1selForm);
			CTeam.s_teams[1].m_passType = (s_dbTeamBuf[rec + 16] >> 4) & 0xF;
			CTeam.s_teams[1].m_offenceType = s_dbTeamBuf[rec + 16] & 0xF;
		}
	}

	public static byte[] s_playerData = new byte[1080];
	public static String[][] playerName = new String[2][30];
	public static int[] s_teamPlayerNum = new int[2];
	public static byte[][] s_firstSubs = new byte[2][30];
	public static byte[][] s_upSubs = new byte[2][8];
	public static short s_tempTeamId;
	public static int s_teamAbilityStyle;
	public static int Team0selForm;

	/**
	 * Signed; callers mask with 0xFFFF for 0..65535.
	 */
	public static short readShort_big(byte[] b, int off)
	{
		return (short) (((b[off] & 0xFF) << 8) | (b[off + 1] & 0xFF));
	}

	public static int readInt_big(byte[] b, int off)
	{
		return ((b[off] & 0xFF) << 24) | ((b[off + 1] & 0xFF) << 16) | ((b[off + 2] & 0xFF) << 8) | (b[off + 3] & 0xFF);
	}

	public static void writeShort(byte[] b, int off, short v)
	{
		b[off] = (byte) (v >> 8);
		b[off + 1] = (byte) v;
	}

	/**
	 * Appends at the cursor set by resetBufferIndex and moves it 2 bytes on.
	 */
	public static void writeShort(short v)
	{
		writeShort(opBuf, op_offset, v);
		op_offset += 2;
	}

	public static void writeInt(byte[] b, int off, int v)
	{
		b[off] = (byte) (v >> 24);
		b[off + 1] = (byte) (v >> 16);
		b[off + 2] = (byte) (v >> 8);
		b[off + 3] = (byte) v;
	}

	public static void writeByte(byte v)
	{
		opBuf[op_offset++] = v;
	}

	public static void resetBufferIndex(byte[] buf)
	{
		resetBufferIndex(buf, 0);
	}

	public static void resetBufferIndex(byte[] buf, int off)
	{
		opBuf = buf;
		op_offset = off;
	}

	public static void clearBufferIndex()
	{
		opBuf = null;
		op_offset = 0;
	}

	public static int op_offset;
	private static byte[] opBuf; // buffer that writeByte and writeShort(short) append to, set by resetBufferIndex

	public static void clearShortArray(short[] a, short v)
	{
		for (int i = 0; i < a.length; i++)
		{
			a[i] = v;
		}
	}

	public static void clearIntArray(int[] a, int v)
	{
		for (int i = 0; i < a.length; i++)
		{
			a[i] = v;
		}
	}

	public static final String s_cupLeageTeamFile = "rfm_team"; // chosen record-store name
	public static final String cupLeagueData = "rfm_cupleague"; // chosen record-store name
	public static byte[] s_SaveBuf;
	public static byte[] s_saveLoadCupLeagueBuffer = new byte[1014];
	public static byte[] s_cupAndLeagueResultBuffer = new byte[4608];
	public static byte[] s_otherCupLeagueDataBuffer = new byte[4530];

	/** Size of the team file record, and the read/write cursor of teamFileData. */
	private static final int TEAM_FILE_SIZE = 2673;
	private static int s_teamFileOffset;
	private static boolean s_teamFileSave;

	/**
	 * Opens record store name, saves buf into record 1 or loads record 1 into buf, and closes it.
	 * A load of a store without records adds buf as record 1 and returns true, so that the caller can
	 * build the first record; every failure is swallowed, as the code's own stores do.
	 */
	private static boolean saveLoadRecord(String name, byte[] buf, boolean save)
	{
		boolean empty = false;
		try
		{
			RecordStore rs = RecordStore.openRecordStore(name, true);
			// Record ids start at 1, so a store's only record is record 1.
			empty = rs.getNumRecords() <= 0;
			if (empty)
			{
				// An empty store gets buf as its first record, on a save and a load alike. Only a
				// load reports it, so that the caller can build the data and save it again.
				rs.addRecord(buf, 0, buf.length);
			}
			else if (save)
			{
				rs.setRecord(1, buf, 0, buf.length);
			}
			else
			{
				// A record larger than buf, a missing store or any other failure is swallowed, and
				// a load then leaves buf as it was.
				rs.getRecord(1, buf, 0);
			}
			rs.closeRecordStore();
		}
		catch (Exception e)
		{
		}
		// True only for a load that found nothing.
		return empty && !save;
	}

	/** One value of the team file: written from v on a save, read and returned on a load. */
	private static int teamFileValue(int v, int bytes)
	{
		int off = s_teamFileOffset;
		// The cursor moves the same way on a save and a load, which keeps both passes of
		// teamFileData on the same offsets.
		s_teamFileOffset += bytes;
		if (s_teamFileSave)
		{
			for (int i = 0; i < bytes; i++)
			{
				// Big-endian, highest byte first. Bits that do not fit are dropped: 300 written in
				// one byte stores 44.
				s_SaveBuf[off + i] = (byte) (v >> ((bytes - 1 - i) << 3));
			}
			return v;
		}
		// The first byte is read signed, so a one-byte field reads back as -128..127 and a
		// two-byte one as -32768..32767. A -1 stored in s_myLeagueIndex (0xFF) loads as -1, and a
		// four-byte field is the full int.
		int r = s_SaveBuf[off];
		for (int i = 1; i < bytes; i++)
		{
			r = r << 8 | (s_SaveBuf[off + i] & 0xFF);
		}
		return r;
	}

	private static boolean teamFileFlag(boolean b)
	{
		return teamFileValue(b ? 1 : 0, 1) != 0;
	}

	/**
	 * Arrays are copied whole at their own length, so each array's size is part of the file
	 * format.
	 */
	private static void teamFileBytes(byte[] a)
	{
		if (s_teamFileSave)
		{
			System.arraycopy(a, 0, s_SaveBuf, s_teamFileOffset, a.length);
		}
		else
		{
			System.arraycopy(s_SaveBuf, s_teamFileOffset, a, 0, a.length);
		}
		s_teamFileOffset += a.length;
	}

	/**
	 * Each short is stored as two big-endian bytes.
	 */
	private static void teamFileShorts(short[] a)
	{
		for (int i = 0; i < a.length; i++)
		{
			a[i] = (short) teamFileValue(a[i], 2);
		}
	}

	/** The career state the team file holds, in one order for saving and loading (s_SaveBuf). */
	private static void teamFileData(boolean save)
	{
		s_teamFileSave = save;
		s_teamFileOffset = 0;
		// The order below is the file layout. Adding, dropping or moving a field shifts everything
		// after it, and the total must stay within TEAM_FILE_SIZE.
		teamFileBytes(s_allLeagueTeam);
		teamFileBytes(s_allCupTeam);
		teamFileBytes(s_allCupTeamRank);
		teamFileBytes(LEAGUE_SUPER_CUP_TEAM);
		teamFileShorts(s_friendMatch);
		s_wasMoreGame = teamFileFlag(s_wasMoreGame);
		s_soundOn = teamFileFlag(s_soundOn);
		s_saveLoadType = (byte) teamFileValue(s_saveLoadType, 1);
		s_exchangeRateType = teamFileValue(s_exchangeRateType, 1);
		s_curMonthIndex = teamFileValue(s_curMonthIndex, 1);
		s_dayWorkIndex = teamFileValue(s_dayWorkIndex, 1);
		s_currentYear = teamFileValue(s_currentYear, 2);
		s_myLeagueIndex = teamFileValue(s_myLeagueIndex, 1);
		s_humanTeamBackUp = (short) teamFileValue(s_humanTeamBackUp, 2);
		s_humanTeamId = teamFileValue(s_humanTeamId, 1);
		s_humanTeamIdBackUp = teamFileValue(s_humanTeamIdBackUp, 1);
		s_enterLeague = teamFileFlag(s_enterLeague);
		s_enableCharption = teamFileFlag(s_enableCharption);
		s_enableNationCup = teamFileFlag(s_enableNationCup);
		s_enableSupperCup = teamFileFlag(s_enableSupperCup);
		teamFileBytes(s_tabLevel);
		teamFileBytes(s_enterOtherCupLeague);
		teamFileBytes(CState.s_enterMenuFlag);
		CState.s_TrainingStep = teamFileValue(CState.s_TrainingStep, 1);
		s_moneyBudget = teamFileValue(s_moneyBudget, 4);
		s_MoneyOffer = teamFileValue(s_MoneyOffer, 4);
		s_MoneyRemain = teamFileValue(s_MoneyRemain, 4);
		s_MoneyBonus = teamFileValue(s_MoneyBonus, 4);
		s_salaryUsed = teamFileValue(s_salaryUsed, 4);
		s_moneyUsed = teamFileValue(s_moneyUsed, 4);
		s_moneyEarned = teamFileValue(s_moneyEarned, 4);
		s_myLeagueAim = teamFileValue(s_myLeagueAim, 1);
		s_myNationCupAim = teamFileValue(s_myNationCupAim, 1);
		s_myChampionAim = teamFileValue(s_myChampionAim, 1);
		CState.s_managerObjective2 = teamFileValue(CState.s_managerObjective2, 1);
		s_needNewStyle = teamFileFlag(s_needNewStyle);
		s_mangerScore = (short) teamFileValue(s_mangerScore, 2);
		s_mangerLevel = (byte) teamFileValue(s_mangerLevel, 1);
		teamFileBytes(s_mangerResult);
		Team0selForm = teamFileValue(Team0selForm, 1);
		teamFileShorts(s_salaryUsedRanks);
		teamFileShorts(s_transFeeUsedRanks);
		teamFileShorts(s_managerScores);
		s_leagueStartLevel = teamFileValue(s_leagueStartLevel, 1);
		s_enterCup = teamFileFlag(s_enterCup);
		s_enterNationCup = teamFileFlag(s_enterNationCup);
		teamFileShorts(s_teamWinInFirstCycle);
		teamFileShorts(s_teamWinInSecondCycle);
		teamFileShorts(s_teamWinInThirdCycle);
		teamFileBytes(s_nextChamptionMatch);
		teamFileBytes(s_nextNationMatch);
		teamFileBytes(s_tabContent);
		teamFileBytes(s_workEnd);
		teamFileBytes(s_myLeageRank);
		teamFileBytes(s_monthResult);
		teamFileBytes(s_myManagerHistory);
		s_myManagerHistoryIndex = teamFileValue(s_myManagerHistoryIndex, 1);
		s_myHistoryIndex = (byte) teamFileValue(s_myHistoryIndex, 1);
		teamFileBytes(s_myHistoryLeageRank);
		teamFileBytes(s_myHistoryNationCupRank);
		teamFileBytes(s_myHistoryChampionRank);
		teamFileBytes(s_myHistorySupperRank);
		teamFileShorts(s_mangerWinOrLose);
		for (int i = 0; i < s_mangerCredit.length; i++)
		{
			s_mangerCredit[i] = teamFileValue(s_mangerCredit[i], 2);
		}
		// the manager ranking's order only (CState's removeAllRS writes the file in 2672 bytes, no
		// room for the previous order): loaded, it shows every manager unmoved
		for (int i = 0; i < 408; i += 2)
		{
			s_managerRanks[i] = (byte) teamFileValue(s_managerRanks[i], 1);
			if (!save)
			{
				s_managerRanks[i + 1] = s_managerRanks[i];
			}
		}
	}

	public static void saveLoadCupAndLeagueTeam(boolean save)
	{
		// A fresh buffer for each call, dropped at the end.
		s_SaveBuf = new byte[TEAM_FILE_SIZE];
		if (save)
		{
			// A save fills the buffer first, then writes it.
			saveTeam();
		}
		if (saveLoadRecord(s_cupLeageTeamFile, s_SaveBuf, save))
		{
			// A first run has no team file: it starts from the database's defaults.
			initSaveTeam();
			saveTeam();
			saveLoadRecord(s_cupLeageTeamFile, s_SaveBuf, true);
		}
		else if (!save)
		{
			// Only a load of an existing file restores the fields.
			teamFileData(false);
		}
		s_SaveBuf = null;
	}

	public static void initSaveTeam()
	{
		// The leagues in the database's order: team ids are numbered league by league.
		for (int i = 0; i < s_allLeagueTeam.length; i++)
		{
			s_allLeagueTeam[i] = (byte) i;
		}
		clearByteArray(s_allCupTeam, (byte) -1);
		// No cup won and no place reached before the first season.
		clearByteArray(s_allCupTeamRank, (byte) -1);
		clearByteArray(s_mangerResult, (byte) -1);
		// The first season's super cup: the top two clubs of each country's first league.
		for (int c = 0; c < 5; c++)
		{
			// For country 2 these are the first two clubs of league 4.
			LEAGUE_SUPER_CUP_TEAM[c << 1] = s_allLeagueTeam[getLeagueFirstIndex(c << 1)];
			LEAGUE_SUPER_CUP_TEAM[(c << 1) + 1] = s_allLeagueTeam[getLeagueFirstIndex(c << 1) + 1];
		}
		clearShortArray(s_friendMatch, (short) -1);
		s_curMonthIndex = 0;
		s_dayWorkIndex = 0;
		// The first season starts in July 2007, month 0, day slot 0.
		s_currentYear = 2007;
		s_myLeagueIndex = -1;
		s_humanTeamBackUp = -1;
		s_enterLeague = false;
		s_enableCharption = false;
		s_enableNationCup = false;
		s_enableSupperCup = false;
		clearByteArray(s_tabLevel, (byte) 0);
		clearByteArray(s_enterOtherCupLeague, (byte) 0);
		// A new career's tutorial: only the team item can be entered, flashing as the next step.
		clearByteArray(CState.s_enterMenuFlag, (byte) 0);
		CState.s_enterMenuFlag[1] = 3;
		CState.s_TrainingStep = 0;
		// no second objective until the first trophy (CState asks for one then, state 70)
		CState.s_managerObjective2 = -1;
	}

	public static void saveTeam()
	{
		teamFileData(true);
	}

	public static void saveLoadCupLeague(boolean save, int type)
	{
		// Block type 1 is the league, 2 the national cup, 3 the continental cup, 338 bytes each. 0
		// the table level, 1 the human's place, 2 the club count, 4-259 the 32 eight-byte records,
		// 260-291 the cup flow, 292-323 the club ids, 324-325 the last match's goals.
		int off = (type - 1) * 338;
		byte[] b = s_saveLoadCupLeagueBuffer;
		if (save)
		{
			b[off] = s_tabLevel[type - 1];
			b[off + 1] = (byte) s_humanTeamId;
			b[off + 2] = (byte) s_clTeamNum;
			b[off + 3] = 0;
			for (int k = 0; k < 32; k++)
			{
				System.arraycopy(s_clRecord[k], 0, b, off + 4 + k * 8, 8);
				// Ids are stored as bytes, so -1 becomes 255 and reads back as -1.
				b[off + 292 + k] = (byte) s_clIndex[k];
			}
			System.arraycopy(s_cupFlow, 0, b, off + 260, 32);
			b[off + 324] = (byte) s_lastMatchTeam0Goals;
			b[off + 325] = (byte) s_lastMatchTeam1Goals;
		}
		else
		{
			// A load sets s_tabLevel[type - 1]; callers that must keep the live level save and
			// restore it around the call.
			s_tabLevel[type - 1] = b[off];
			s_humanTeamId = b[off + 1];
			s_clTeamNum = b[off + 2];
			if (s_clTeamNum == 0 && type == 1)
			{
				// the first season's league before its first round, not saved yet: its clubs and no results
				s_clTeamNum = s_leagueTeamCount[s_myLeagueIndex];
			}
			for (int k = 0; k < 32; k++)
			{
				System.arraycopy(b, off + 4 + k * 8, s_clRecord[k], 0, 8);
				// The team ids are unsigned; -1 (255) marks an empty place.
				s_clIndex[k] = (short) (b[off + 292 + k] == -1 ? -1 : b[off + 292 + k] & 0xFF);
			}
			System.arraycopy(b, off + 260, s_cupFlow, 0, 32);
			s_lastMatchTeam0Goals = b[off + 324];
			s_lastMatchTeam1Goals = b[off + 325];
		}
	}

	public static void saveLoadRsCupLeague(boolean save)
	{
		saveLoadRecord(cupLeagueData, s_saveLoadCupLeagueBuffer, save);
	}

	/**
	 * First slot of s_cupAndLeagueResultBuffer per work type: the league's 42 rounds at most, then
	 * the national cup's 11 days (contents 0..10), the continental cup's 13 (0..12) and the super cup.
	 */
	private static final int[] RESULT_SLOT_BASE = { 0, 42, 53, 66 };

	public static void saveLoadCupAndLeagueResult(int type, boolean save, int content)
	{
		// 64 bytes (16 results of 4) per day: national cup content 4 is at (42 + 4) << 6 = 2944.
		int off = (RESULT_SLOT_BASE[type - 1] + content) << 6;
		if (save)
		{
			System.arraycopy(s_resultAll, 0, s_cupAndLeagueResultBuffer, off, 64);
		}
		else
		{
			System.arraycopy(s_cupAndLeagueResultBuffer, off, s_resultAll, 0, 64);
		}
	}

	public static void saveLoadRsCupAndLeagueResult(boolean save)
	{
		saveLoadRecord("ct", s_cupAndLeagueResultBuffer, save);
	}

	/** Size of one league's or cup's record in s_otherCupLeagueDataBuffer. */
	private static final int OTHER_RECORD_SIZE = 302;

	public static void saveLoadOtherLeagueRecord(boolean isCup, int idx, boolean save)
	{
		// Slots 0..9 are the ten leagues and 10..14 the five cups: 15 * 302 = 4530 bytes.
		int slot = isCup ? 10 + idx : idx;
		int off = slot * OTHER_RECORD_SIZE;
		byte[] b = s_otherCupLeagueDataBuffer;
		// [0] the last day computed, [1] the round, [2..257] the table, [258..289] the cup flow.
		if (save)
		{
			b[off] = s_lastReslutDay;
			b[off + 1] = (byte) s_clLevel;
			for (int k = 0; k < 32; k++)
			{
				System.arraycopy(s_clRecord[k], 0, b, off + 2 + k * 8, 8);
			}
			System.arraycopy(s_cupFlow, 0, b, off + 258, 32);
			// The slot counts as played from its first save; until then a load starts it empty.
			s_enterOtherCupLeague[slot] = 1;
			return;
		}
		if (isCup)
		{
			// A cup's clubs are its entrants, whatever the caller left in s_clIndex.
			for (int i = 0; i < 16; i++)
			{
				s_clIndex[i] = (short) (s_allCupTeam[(idx << 4) + i] & 0xFF);
			}
			s_clTeamNum = 16;
		}
		if (s_enterOtherCupLeague[slot] == 0)
		{
			// Not played yet: an empty table, the first draw, nothing computed.
			for (int k = 0; k < 32; k++)
			{
				clearByteArray(s_clRecord[k], (byte) 0);
			}
			initNationCupFlow(16);
			s_lastReslutDay = -1;
			s_clLevel = 0;
			return;
		}
		s_lastReslutDay = b[off];
		s_clLevel = b[off + 1];
		for (int k = 0; k < 32; k++)
		{
			System.arraycopy(b, off + 2 + k * 8, s_clRecord[k], 0, 8);
		}
		System.arraycopy(b, off + 258, s_cupFlow, 0, 32);
	}

	public static void saveLoadRsOtherLeagueRecord(boolean save)
	{
		saveLoadRecord("otherCupLeagueData", s_otherCupLeagueDataBuffer, save);
	}

	public static void saveLoadRSTeamInfo(boolean save)
	{
		// A first run has no store, so the data is built from the database and saved at once.
		if (saveLoadRecord("rfm_db_team", s_rsTeamInfo, save))
		{
			buildRSTeamInfo();
			saveLoadRecord("rfm_db_team", s_rsTeamInfo, true);
		}
	}

	public static void saveLoadRSPlayerInfo(boolean save)
	{
		if (saveLoadRecord("rfm_db_player", s_rsPlayerInfo, save))
		{
			buildRSPlayerInfo();
			saveLoadRecord("rfm_db_player", s_rsPlayerInfo, true);
		}
	}

	public static void saveLoadRSTransferInfo(boolean save)
	{
		if (saveLoadRecord("rfm_db_transfer", s_rsTransferInfo, save))
		{
			buildRSTransferInfo();
			saveLoadRecord("rfm_db_transfer", s_rsTransferInfo, true);
		}
		// Byte 0 of the transfer history is its count.
		s_totalTransferCount = s_rsTransferInfo[0] & 0xFF;
	}

	public static void saveloadMyTeamInfo(boolean save)
	{
		saveLoadRecord("rm", s_myTeamData, save);
	}

	public static void saveMyTeamInfo()
	{
		// The training plan (8 weeks x 12 bytes) lives in the record's bytes 16..111.
		for (int w = 0; s_cardPerWeek != null && w < 8; w++)
		{
			System.arraycopy(s_cardPerWeek[w], 0, s_myTeamData, 16 + w * 12, 12);
		}
		saveloadMyTeamInfo(true);
	}

	public static void buildRSTeamInfo()
	{
		if (s_rsTeamInfo == null || s_rsTeamInfo.length != s_totalTeamCount * 64)
		{
			s_rsTeamInfo = new byte[s_totalTeamCount * 64];
		}
		for (int team = 0; team < s_totalTeamCount; team++)
		{
			int rec = TEAM_HEADER + team * TEAM_SIZE;
			// A club's players are consecutive database ids: the first at bytes 7-8 of its record,
			// the count (at most 30) at byte 9.
			int first = readShort_big(s_dbTeamBuf, rec + 7) & 0xFFFF;
			int n = Math.min(s_dbTeamBuf[rec + 9] & 0xFF, 30);
			for (int i = 0; i < 30; i++)
			{
				writeShort(s_rsTeamInfo, team * 64 + i * 2, (short) (i < n ? first + i : -1));
			}
			// money (10k units) and the monthly salary budget (k)
			System.arraycopy(s_dbTeamBuf, rec + 3, s_rsTeamInfo, team * 64 + 60, 4);
		}
	}

	public static void buildRSPlayerInfo()
	{
		if (s_rsPlayerInfo == null || s_rsPlayerInfo.length != s_totalPlayerCount * 31)
		{
			s_rsPlayerInfo = new byte[s_totalPlayerCount * 31];
		}
		for (int id = 0; id < s_totalPlayerCount; id++)
		{
			int off = id * 31;
			int db = id * PLAYER_SIZE;
			int team = s_dbPlayerBuf[db + 7] & 0xFF;
			// The last RESERVED_PLAYERS ids start without a club and without a contract.
			if (id >= s_totalPlayerCount - RESERVED_PLAYERS)
			{
				team = 254;
			}
			// Contracts end a number of years after 2007: 3 years gives June 30, 2010, stored as
			// (10 << 9) | (6 << 5) | 30 = 5342. 0 years, or no club, means no contract.
			int years = s_dbPlayerBuf[db + 22];
			// contracts end on June 30, the last day of a season
			writeShort(s_rsPlayerInfo, off, (short) (years <= 0 || team >= 254 ? -1 : (2007 + years - 2000) << 9 | 6 << 5 | 30));
			// Database byte 23 is half the monthly salary (k).
			writeShort(s_rsPlayerInfo, off + 2, (short) ((s_dbPlayerBuf[db + 23] & 0xFF) * 2));
			for (int i = 0; i < 8; i++)
			{
				s_rsPlayerInfo[off + 4 + i] = (byte) (s_dbPlayerBuf[db + 11 + i] & 0x7F);
			}
			s_rsPlayerInfo[off + 12] = s_dbPlayerBuf[db + 9];
			// status 2 (normal), potential in the low nibble
			s_rsPlayerInfo[off + 13] = (byte) (2 << 4 | (s_dbPlayerBuf[db + 19] & 0xF));
			s_rsPlayerInfo[off + 14] = 100;
			// -1 means the birth year comes from the database (getPlayerBirth).
			s_rsPlayerInfo[off + 15] = -1;
			s_rsPlayerInfo[off + 16] = (byte) team;
			for (int k = 17; k < 31; k++)
			{
				s_rsPlayerInfo[off + k] = 0;
			}
		}
	}

	public static void buildRSTransferInfo()
	{
		if (s_rsTransferInfo == null)
		{
			s_rsTransferInfo = new byte[301];
		}
		clearByteArray(s_rsTransferInfo, (byte) 0);
		s_totalTransferCount = 0;
	}

	public static void buildMyTeamInfo()
	{
		clearByteArray(s_myTeamData, (byte) 0);
		for (int i = 0; i < 30; i++)
		{
			// Squad record i (16 bytes) holds roster slot i's id, in slot order.
			writeShort(s_myTeamData, 114 + (i << 4), getPlayerID(s_humanTeamBackUp, i));
		}
		// No coaches, no scout jobs, no talks yet, and no hireable staff until the lists are drawn.
		for (int i = 594; i < 610; i++)
		{
			s_myTeamData[i] = -1;
		}
		for (int i = 721; i < 752; i++)
		{
			s_myTeamData[i] = -1;
		}
		readCoachInfo();
		readScoutInfo();
	}

	public static int s_mangerFirstNameLength;
	public static int s_mangerSecondNameLength;
	public static short[] s_clIndex = new short[32];
	public static short[] s_clSearchIndex = new short[32];
	public static int s_TeamSelectedIndex;
	public static int s_searchLeagueIndex = -1;
	public static boolean s_enterFriendMatch;
	public static boolean s_enterMyMatch;
	public static short s_humanTeamBackUp;
	public static int s_humanTeamId;
	public static int s_humanTeamIdBackUp;

	public static void initialTeamTactic(int slot, int team)
	{
		// the team tactics saved at s_myTeamData 644..653; the formation stays as it is (the club
		// choice sets it from the database just before, CState.30:370)
		CTeam t = CTeam.s_teams[slot];
		int style = s_dbTeamBuf[TEAM_HEADER + team * TEAM_SIZE + 16];
		t.m_tacticSelTypeForView = 2;
		t.m_pressType = 1;
		t.m_passType = (style >> 4) & 0xF;
		t.m_offenceType = style & 0xF;
		t.m_isConterAttack = false;
		t.m_isTotalFootBall = false;
		// chosen: set pieces to the first and the last midfielder, the penalty to the last
		// forward, the armband to the first defender of the formation
		t.m_freeKickPlayerID = 10;
		t.m_cornerKickPlayerID = 10;
		t.m_penaltyPlayerID = 10;
		t.m_captainPlayerID = 1;
		// Without a midfielder, forward or defender the defaults stand: slot 10 takes the set
		// pieces and the penalty, slot 1 the armband.
		boolean firstMid = true;
		boolean firstDef = true;
		for (int i = 1; i < 11; i++)
		{
			int role = t.m_players[i].m_role;
			if (role == 2)
			{
				if (firstMid)
				{
					t.m_freeKickPlayerID = i;
					firstMid = false;
				}
				t.m_cornerKickPlayerID = i;
			}
			else if (role == 3)
			{
				t.m_penaltyPlayerID = i;
			}
			else if (role == 1 && firstDef)
			{
				t.m_captainPlayerID = i;
				firstDef = false;
			}
		}
	}

	public static void initialPlayerTactic(int team)
	{
		// chosen defaults by role: the team's pressing and passing; runs forward back for
		// defenders, normal for midfielders, on for forwards; long shots from midfield and
		// attack, through balls from midfield, holding the ball up front
		CTeam t = CTeam.s_teams[team];
		for (int i = 0; i < 11; i++)
		{
			CPlayer p = t.m_players[i];
			int role = p.m_role;
			p.m_pressType = t.m_pressType;
			p.m_passType = t.m_passType;
			p.m_realPassType = p.m_passType;
			p.m_forwardType = role == 3 ? 2 : role == 2 ? 1 : 0;
			p.m_longShotType = role >= 2;
			p.m_throughBallType = role == 2;
			p.m_controlBallType = role == 3;
		}
	}

	public static short[] s_friendMatch = new short[96];
	public static int s_curDayIndexInFixture;
	public static int s_curMonthIndexInFixture;
	public static boolean s_enterLeague;
	public static int s_moneyBudget;
	public static int s_MoneyOffer;
	public static int s_MoneyRemain;
	public static int s_MoneyBonus;
	public static int s_salaryUsed;
	public static short[] s_salaryUsedRanks = filledShorts(96, -1);
	public static short[] s_transFeeUsedRanks = filledShorts(96, -1);
	public static int s_myLeagueAim;
	public static int s_myNationCupAim;
	public static int s_myChampionAim;
	public static boolean s_enableCharption;
	public static boolean s_enableNationCup;
	public static boolean s_enableSupperCup;
	public static short s_mangerScore;
	public static short[] s_managerScores = new short[204];
	public static byte[] s_managerRanks = new byte[408];
	public static boolean s_isPause;
	public static byte[][] s_subs = new byte[2][30];
	public static byte[][] s_preSubs = new byte[2][30];
	public static byte[][] s_changeSubs = new byte[2][14];
	public static int s_changeSubTeamId = -1;
	public static int s_playerChangeNum = 4;
	public static int[] s_playerChangeLeft = new int[2];
	public static int[] s_PlayerWillChangeNum = new int[2];
	public static byte s_mangerLevel;
	public static int s_weather;
	public static int s_nextMatchDay;

	// ---- season: calendar, leagues, cups, results, news, season end ----
	public static int s_dayWorkType;
	public static int s_dayWorkContent;
	public static int s_dayWorkTypeBack;
	public static int s_dayWorkContentBack;
	public static boolean s_curWorkended;
	public static boolean s_gameCanRun;
	public static boolean s_restAllWeek;
	public static int s_nextMatchTeam;
	public static byte[] s_monthResult = new byte[384];
	public static boolean s_overday;
	public static byte s_lastReslutDay;

	// ---- the season calendar ----
	// 96 day slots a season, slot = month * 8 + day, month 0 = July. One work a slot for the whole world of a career:
	// CAL_TYPE 0 free, 1 league day, 2 national cup, 3 continental cup, 4 super cup (5, a friendly, is a free slot of
	// the human club with s_friendMatch set). CAL_CONTENT: the league day 0..41, or the cup round: national cup 0..2
	// qualifying (slots 5, 7, 9), 3..10 the two legs of the last 16, quarter-finals, semi-finals and final (slots 33 and 37,
	// 53 and 57, 69 and 73, 79 and 82); continental cup 0..5 group days (13, 18, 23, 29, 35, 40), 6..11 the two legs of
	// the last 16, quarter-finals and semi-finals (45 and 49, 61 and 65, 75 and 77), 12 the final (87); super cup slot 3.
	// A league of n clubs plays its 2(n - 1) rounds on the 42 league days in order, round r on league day
	// r * 42 / (2(n - 1)): 22 clubs use every league day (slots 8..88), 20 clubs leave 4 of them free and end on slot 86.
	// The slots CState relies on: qualifying winners shown after slots 5 and 7, the knockout trees after slots 9 and 40
	// (CState.32, 14), groups 0-2 within slots 4..40 (goTheFirstday), the cup finals by slots 82 and 87 and the last
	// league round by slot 88 (the awards of updateDate), slots 89..95 the end of the season.
	private static final byte[] CAL_TYPE =
	{
		0, 0, 0, 4, 0, 2, 0, 2, // July
		1, 2, 0, 1, 1, 3, 0, 1, // August
		1, 0, 3, 1, 1, 1, 0, 3, // September
		1, 1, 0, 1, 1, 3, 1, 0, // October
		1, 2, 1, 3, 0, 2, 1, 1, // November
		3, 1, 0, 1, 1, 3, 0, 1, // December
		1, 3, 1, 0, 1, 2, 1, 0, // January
		1, 2, 1, 1, 0, 3, 1, 1, // February
		0, 3, 1, 1, 1, 2, 0, 1, // March
		1, 2, 0, 3, 1, 3, 1, 2, // April
		1, 0, 2, 1, 1, 0, 1, 3, // May
		1, 0, 0, 0, 0, 0, 0, 0  // June
	};

	private static final byte[] CAL_CONTENT =
	{
		0, 0, 0, 0, 0, 0, 0, 1,
		0, 2, 0, 1, 2, 0, 0, 3,
		4, 0, 1, 5, 6, 7, 0, 2,
		8, 9, 0, 10, 11, 3, 12, 0,
		13, 3, 14, 4, 0, 4, 15, 16,
		5, 17, 0, 18, 19, 6, 0, 20,
		21, 7, 22, 0, 23, 5, 24, 0,
		25, 6, 26, 27, 0, 8, 28, 29,
		0, 9, 30, 31, 32, 7, 0, 33,
		34, 8, 0, 10, 35, 11, 36, 9,
		37, 0, 10, 38, 39, 0, 40, 12,
		41, 0, 0, 0, 0, 0, 0, 0
	};

	/**
	 * The days of type 1 in CAL_TYPE; a league's rounds are spread over them by leagueRoundOfDay.
	 */
	private static final int CAL_LEAGUE_DAYS = 42;

	// The continental-cup places of each country (clubs from the top of its first league), 32 in all.
	private static final int[] CONTINENTAL_QUOTA = { 7, 7, 6, 6, 6 };

	// A group of 4 (slots 4g..4g+3 of the continental cup list) on group day 0..5: two pairs, home first; the same
	// pairs as CState.drawMonthFixtureDetail's group rows.
	private static final byte[] GROUP_PAIRS = { 0, 1, 2, 3, 2, 0, 3, 1, 0, 3, 1, 2, 3, 0, 2, 1, 0, 2, 1, 3, 1, 0, 3, 2 };

	// The month table decodeMonthWork fills and deCodeCurWork reads: work type and content of the 8 day slots.
	private static byte[] s_monthWorkType = new byte[8];
	private static byte[] s_monthWorkContent = new byte[8];
	private static int s_monthWorkMonth = -1;
	private static int s_monthWorkLeague;
	private static boolean s_monthWorkOther;

	// The league whose round robin initLeagueCycle set up, and the human club's fixtures (getMyCycle).
	private static int s_cycleTeamNum;
	/**
	 * 64 rounds at most; a 22-club league needs 42.
	 */
	private static byte[] s_myCycle = new byte[64];

	// Results of the calendar helpers below.
	private static int s_calType;
	private static int s_calContent;
	private static int s_calHum;
	private static int s_calOpp;
	private static boolean s_calHome;
	private static short[] s_calIds = new short[32];
	private static short[] s_calTmp = new short[32];
	private static byte[] s_calFlow = new byte[32];

	private static byte[] filledBytes(int n, int v)
	{
		byte[] a = new byte[n];
		clearByteArray(a, (byte) v);
		return a;
	}

	private static short[] filledShorts(int n, int v)
	{
		short[] a = new short[n];
		clearShortArray(a, (short) v);
		return a;
	}

	/** Work of day slot `slot` for the clubs of league `league` into s_calType / s_calContent; friendly: the human's friendlies. */
	private static void calWork(int slot, int league, boolean friendly)
	{
		// Slots outside the season are free.
		int type = 0;
		int content = 0;
		if (slot >= 0 && slot < 96)
		{
			type = CAL_TYPE[slot];
			content = CAL_CONTENT[slot];
		}
		if (type == 1)
		{
			content = leagueRoundOfDay(content, league);
			if (content < 0)
			{
				type = 0;
				content = 0;
			}
		}
		// A friendly can only take a day that is free for the human's league.
		if (type == 0 && friendly && slot >= 0 && slot < 96 && s_friendMatch[slot] >= 0)
		{
			type = 5;
		}
		s_calType = type;
		s_calContent = content;
	}

	/** League round played on league day `day` by league `league`, -1 when the league has no round that day. */
	private static int leagueRoundOfDay(int day, int league)
	{
		// A league of n clubs plays 2(n - 1) rounds. With 42 or more rounds they take the league
		// days in order.
		int rounds = league < 0 ? 0 : (s_leagueTeamCount[league] - 1) << 1;
		if (rounds >= CAL_LEAGUE_DAYS)
		{
			return day < rounds ? day : -1;
		}
		// Round r is played on day floor(r * 42 / rounds). r is the first round not before this
		// day, and the check rejects days no round lands on. With 20 clubs (38 rounds), day 1 is
		// round 1, day 10 has no round and round 10 falls on day 11.
		int r = (day * rounds + CAL_LEAGUE_DAYS - 1) / CAL_LEAGUE_DAYS;
		return r < rounds && r * CAL_LEAGUE_DAYS / rounds == day ? r : -1;
	}

	/**
	 * Opponent slot of `slot` in round `round` (0 .. 2(n - 1) - 1) of the double round robin of n clubs, | 0x40 when
	 * `slot` plays away; -1 for none. The circle method (slot n - 1 fixed, the others turning), its base round shifted by
	 * s_leagueStartLevel, a season's new draw; the second half repeats the first with home and away swapped. No club
	 * plays more than 3 matches in a row at home or away.
	 */
	private static int leaguePair(int n, int round, int slot)
	{
		// Worked for n = 4 in round 0 with s_leagueStartLevel 0, so b = 0. Slot 0 meets the fixed
		// slot 3 and slot 1 meets slot 2, with slots 0 and 1 at home. Round 3 has the same pairs
		// with the grounds swapped.
		int m = n - 1;
		// With fewer than two clubs, a slot outside the league or a negative round there is no
		// opponent.
		if (m < 1 || slot < 0 || slot >= n || round < 0)
		{
			return -1;
		}
		// s_leagueStartLevel rotates which base round comes first, so a new season plays the same
		// pairings in another order. Both parts are reduced mod m, so any start level still gives
		// 0..m-1.
		int b = (round % m + s_leagueStartLevel % m) % m;
		int opp;
		int i;
		boolean first;
		if (slot == m)
		{
			opp = b;
			i = 0;
			first = false;
		}
		else if (slot == b)
		{
			opp = m;
			i = 0;
			first = true;
		}
		else
		{
			// d is the slot's distance after b on the circle. The first half of the distances pair
			// with slots before b (i steps back), the rest with slots after it (i steps on).
			int d = (slot - b + m) % m;
			if (d <= (n >> 1) - 1)
			{
				i = d;
				opp = (b - i + m) % m;
				first = true;
			}
			else
			{
				i = m - d;
				opp = (b + i) % m;
				first = false;
			}
		}
		// The first of a pair is at home for odd i. The fixed pair alternates with the parity of
		// the base round, so a club's home and away matches keep changing.
		boolean firstHome = i == 0 ? (b & 1) == 0 : (i & 1) == 1;
		boolean home = first == firstHome;
		// round / m is 1 in the second half (rounds m..2m-1), which mirrors the first: round m + r
		// has the pairs of round r with the grounds swapped.
		if ((round / m & 1) != 0)
		{
			home = !home;
		}
		// Opponent places stay below 64 so that bit 6 can carry the away flag; callers strip it
		// with & 63.
		return home ? opp : opp | 0x40;
	}

	/** ids := the clubs of league `league` in s_allLeagueTeam's order, -1 after them. */
	private static void loadLeagueTeams(short[] ids, int league)
	{
		setGetLeagueTeam(ids, league, false);
		for (int i = s_leagueTeamCount[league]; i < ids.length; i++)
		{
			ids[i] = -1;
		}
	}

	/** Place of club `team` in league `league` (s_allLeagueTeam's order: last season's table), -1 if not in it. */
	private static int leaguePosition(int team, int league)
	{
		if (team < 0 || league < 0)
		{
			return -1;
		}
		int first = getLeagueFirstIndex(league);
		for (int i = 0; i < s_leagueTeamCount[league]; i++)
		{
			if ((s_allLeagueTeam[first + i] & 0xFF) == team)
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * Round in which the human club enters its national cup: 0 for the second division below its
	 * LEAGUE_NATIONCUP_LIMIT[low*3] best, 1 for those best and the first division below its LEAGUE_NATIONCUP_LIMIT[up*3+1]
	 * best, 3 for the LEAGUE_NATIONCUP_DIRECT_IN best seeded into the last 16; -1 without a club.
	 */
	private static int humanNationEntry()
	{
		int league = s_myLeagueIndex;
		int p = leaguePosition(s_humanTeamBackUp, league);
		if (p < 0)
		{
			return -1;
		}
		// A first-division club in the top 8 enters in the last 16 (3); any other enters in round
		// 1. A second-division club enters round 1 within the top 20 (14 for country 4) and round
		// 0 below that, so 16th in country 4's second division plays round 0.
		if ((league & 1) == 0)
		{
			if (p < LEAGUE_NATIONCUP_DIRECT_IN[league >> 1])
			{
				return 3;
			}
			return p < LEAGUE_NATIONCUP_LIMIT[league * 3 + 1] ? 2 : 1;
		}
		return p < LEAGUE_NATIONCUP_LIMIT[league * 3] ? 1 : 0;
	}

	private static void setNationCupSkips()
	{
		// Entry round r skips the qualifying rounds before it, so entry 3 skips all three.
		int entry = humanNationEntry();
		s_skipFirstQulity = entry > 0;
		s_skipSecondQulity = entry > 1;
		s_skipThirdQulity = entry > 2;
	}

	/**
	 * ids := the clubs of qualifying round `round` (0..2) of the national cup of country c, in the order of
	 * CState.countTempNationCupQulity (club k meets club n - 1 - k), -1 after them; returns their number n. Round 0: the
	 * second division below its LEAGUE_NATIONCUP_LIMIT[low*3] best; round 1: the first division below its
	 * LEAGUE_NATIONCUP_LIMIT[up*3+1] best, the second division's best and the round-0 winners; round 2: the 16 round-1
	 * winners.
	 */
	private static int nationQualifyingField(int c, int round, short[] ids)
	{
		int upper = c << 1;
		int lower = upper + 1;
		int limLow = LEAGUE_NATIONCUP_LIMIT[lower * 3];
		int n = 0;
		if (round == 0)
		{
			loadLeagueTeams(s_calTmp, lower);
			for (int i = limLow; i < s_leagueTeamCount[lower] && n < ids.length; i++)
			{
				ids[n++] = s_calTmp[i];
			}
		}
		else if (round == 1)
		{
			loadLeagueTeams(s_calTmp, upper);
			for (int i = LEAGUE_NATIONCUP_LIMIT[upper * 3 + 1]; i < s_leagueTeamCount[upper] && n < ids.length; i++)
			{
				ids[n++] = s_calTmp[i];
			}
			loadLeagueTeams(s_calTmp, lower);
			for (int i = 0; i < limLow && n < ids.length; i++)
			{
				ids[n++] = s_calTmp[i];
			}
			// Half of round 0's clubs come through, so country 4 adds 4 winners, -1 until round 0
			// is played. With 20 + 20 clubs no club plays round 0 and none is added.
			for (int i = 0; i < (s_leagueTeamCount[lower] - limLow) >> 1 && n < ids.length; i++)
			{
				ids[n++] = s_teamWinInFirstCycle[i];
			}
		}
		else
		{
			for (int i = 0; i < 16 && n < ids.length; i++)
			{
				ids[n++] = s_teamWinInSecondCycle[i];
			}
		}
		// Round 1 holds 32 clubs: 12 + 20 + 0 for 20 + 20 clubs, 14 + 14 + 4 for 22 + 22.
		for (int i = n; i < ids.length; i++)
		{
			ids[i] = -1;
		}
		return n;
	}

	/** s_clLevel, s_isSecondMatch and s_isSecondGroup of work type/content. */
	private static void setWorkLevel(int type, int content)
	{
		int level = 0;
		boolean second = false;
		if (type == 1)
		{
			level = content;
		}
		else if (type == 2)
		{
			if (content <= 2)
			{
				level = content;
			}
			else
			{
				// National cup contents 3..10 map to levels 3, 3, 4, 4, 5, 5, 6, 6, and the even
				// content of each pair is the second leg.
				level = ((content + 1) >> 1) + 1;
				second = (content & 1) == 0;
			}
		}
		else if (type == 3)
		{
			if (content >= 12)
			{
				level = 6;
			}
			else
			{
				// Continental contents 6..11 map to levels 3, 3, 4, 4, 5, 5, with the odd content
				// the second leg; 12, the final, is level 6. Group days 0..5 give 0..2.
				level = content >> 1;
				second = content > 5 && (content & 1) != 0;
			}
		}
		s_clLevel = level;
		s_isSecondMatch = second;
		s_isSecondGroup = type == 3 && content >= 3 && content <= 5;
	}

	/** The human club's knockout tie at `level` (3..6) in a cup flow: s_calOpp (a place) and s_calHome. */
	private static boolean flowMatch(byte[] flow, int level, boolean second, int h)
	{
		if (level < 3 || level > 6 || h < 0)
		{
			return false;
		}
		// Level 3 has 8 pairs, level 6 one; pair i holds the places at e + 2i and e + 2i + 1.
		int e = eliminaiton[level - 3];
		for (int i = 0; i < 1 << (6 - level); i++)
		{
			int a = flow[e + (i << 1)];
			int b = flow[e + (i << 1) + 1];
			if (a == h && b >= 0)
			{
				s_calOpp = b;
				// The first of a pair is at home in a first leg or a single match; the second leg
				// swaps the grounds.
				s_calHome = !second;
				return true;
			}
			if (b == h && a >= 0)
			{
				s_calOpp = a;
				s_calHome = second;
				return true;
			}
		}
		return false;
	}

	/** True while a knockout round of a cup flow is still undecided (a place of it is -1). */
	private static boolean flowOpen(byte[] flow, int level)
	{
		// A level outside 3..6 counts as undecided.
		if (level < 3 || level > 6)
		{
			return true;
		}
		int e = eliminaiton[level - 3];
		for (int i = 0; i < 2 << (6 - level); i++)
		{
			if (flow[e + i] < 0)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * The human club's match in work type/content among the n clubs of ids (cup flow `flow` for knockout rounds):
	 * s_calHum = its place (-1 if not among them), s_calOpp = the opponent's place, s_calHome. Qualifying rounds, the
	 * super cup and friendlies are played on neutral or the human's ground (s_calHome true for the first of a pair).
	 */
	private static boolean findHumanMatch(int type, int content, short[] ids, int n, byte[] flow)
	{
		s_calHum = -1;
		s_calOpp = -1;
		s_calHome = true;
		for (int i = 0; i < n && s_humanTeamBackUp >= 0; i++)
		{
			if (ids[i] == s_humanTeamBackUp)
			{
				s_calHum = i;
				break;
			}
		}
		int h = s_calHum;
		if (h < 0)
		{
			return false;
		}
		switch (type)
		{
			case 1:
			{
				int p = leaguePair(n, content, h);
				if (p < 0)
				{
					return false;
				}
				s_calOpp = p & 63;
				s_calHome = (p & 0x40) == 0;
				return true;
			}
			case 2:
				if (content <= 2)
				{
					// Club k meets club n - 1 - k, the first half at home: of 8 clubs, club 2 is
					// at home to club 5. The middle club of an odd field meets itself and has no
					// match.
					s_calOpp = n - 1 - h;
					s_calHome = h < n >> 1;
					return s_calOpp != h && ids[s_calOpp] >= 0;
				}
				return flowMatch(flow, ((content + 1) >> 1) + 1, (content & 1) == 0, h) && s_calOpp < n && ids[s_calOpp] >= 0;
			case 3:
				if (content <= 5)
				{
					// The group's first place is h with its low two bits cleared; GROUP_PAIRS
					// gives the day's two pairs within the group.
					int g = h & ~3;
					for (int j = 0; j < 4; j += 2)
					{
						int home = GROUP_PAIRS[(content << 2) + j];
						int away = GROUP_PAIRS[(content << 2) + j + 1];
						if (g + home == h || g + away == h)
						{
							s_calOpp = g + (g + home == h ? away : home);
							s_calHome = g + home == h;
							return s_calOpp < n && ids[s_calOpp] >= 0;
						}
					}
					return false;
				}
				return flowMatch(flow, content >= 12 ? 6 : content >> 1, content < 12 && (content & 1) != 0, h) && s_calOpp < n && ids[s_calOpp] >= 0;
			case 4:
			case 5:
				// Places 0 and 1 meet, 0 at home.
				s_calOpp = h ^ 1;
				s_calHome = h == 0;
				return s_calOpp < n && ids[s_calOpp] >= 0;
			default:
				return false;
		}
	}

	/** The human club takes part in work type `type` today: its cups by s_enable*, a friendly or a league day always. */
	private static boolean humanEntered(int type)
	{
		switch (type)
		{
			case 2:
				return s_enableNationCup;
			case 3:
				return s_enableCharption;
			case 4:
				return s_enableSupperCup;
			default:
				return type != 0;
		}
	}

	/** The human club is still in cup s_mangerResult[idx] (1 national, 2 continental): not out (>= 2) nor the winner (1). */
	private static boolean humanCupAlive(int idx)
	{
		return s_mangerResult[idx] == -1 || s_mangerResult[idx] == 0;
	}

	/** ids := the super-cup pair of the human club's country, or the human club and its friendly opponent; returns 2. */
	private static int pairTeams(int type, int slot, short[] ids)
	{
		for (int i = 2; i < ids.length; i++)
		{
			ids[i] = -1;
		}
		if (type == 4)
		{
			// The even league index of the human's first division, which indexes its country's
			// super-cup pair.
			int base = (s_myLeagueIndex >> 1) << 1;
			ids[0] = (short) (LEAGUE_SUPER_CUP_TEAM[base] & 0xFF);
			ids[1] = (short) (LEAGUE_SUPER_CUP_TEAM[base + 1] & 0xFF);
		}
		else
		{
			ids[0] = s_humanTeamBackUp;
			ids[1] = s_friendMatch[slot];
		}
		return 2;
	}

	/** Copies the team ids and the flow of saved cup/league block `type` (s_saveLoadCupLeagueBuffer) without loading it. */
	private static int savedCompetition(int type, short[] ids, byte[] flow)
	{
		int off = (type - 1) * 338;
		for (int k = 0; k < 32; k++)
		{
			byte b = s_saveLoadCupLeagueBuffer[off + 292 + k];
			ids[k] = (short) (b == -1 ? -1 : b & 0xFF);
		}
		System.arraycopy(s_saveLoadCupLeagueBuffer, off + 260, flow, 0, 32);
		return s_saveLoadCupLeagueBuffer[off + 2] & 0xFF;
	}

	/**
	 * The human club's match on day slot `slot` (work type/content of its calendar), worked out without touching the live
	 * competition: s_calOpp = the opponent's team id, or -1 where it is not known yet (a cup round still to be drawn).
	 * False when it has no match that day as far as is known now.
	 */
	private static boolean humanMatchAt(int type, int content, int slot)
	{
		if (type == 0 || s_myLeagueIndex < 0 || s_humanTeamBackUp < 0 || !humanEntered(type))
		{
			return false;
		}
		int n;
		boolean found;
		switch (type)
		{
			case 1:
				loadLeagueTeams(s_calIds, s_myLeagueIndex);
				n = s_leagueTeamCount[s_myLeagueIndex];
				found = findHumanMatch(1, content, s_calIds, n, s_calFlow);
				break;
			case 2:
				if (!humanCupAlive(1))
				{
					return false;
				}
				if (content <= 2)
				{
					int entry = humanNationEntry();
					// A club that enters later has no match in this round; one that entered
					// earlier plays if it wins through, against a winner not known yet.
					if (entry > content || entry < 0)
					{
						return false;
					}
					n = nationQualifyingField(s_myLeagueIndex >> 1, content, s_calIds);
					found = findHumanMatch(2, content, s_calIds, n, s_calFlow);
					if (!found)
					{
						// a winner of an earlier round, not known before that round is played
						s_calOpp = -1;
						return entry < content;
					}
					break;
				}
				setGetCupTeam(s_calIds, s_myLeagueIndex >> 1, false);
				n = 16;
				// The saved block is used once this season's cup was entered or the block holds
				// this season's clubs. Otherwise the first draw pairs places 2i and 2i + 1.
				boolean saved = s_enterNationCup || savedBlockOf(2, s_calIds, 16);
				if (saved)
				{
					n = savedCompetition(2, s_calIds, s_calFlow);
				}
				else
				{
					for (int i = 0; i < 32; i++)
					{
						s_calFlow[i] = (byte) (i < 16 ? i : -1);
					}
				}
				found = findHumanMatch(2, content, s_calIds, n, s_calFlow);
				if (!found)
				{
					// still in the qualifying rounds, or a round whose ties are not decided yet
					s_calOpp = -1;
					return !saved || flowOpen(s_calFlow, ((content + 1) >> 1) + 1);
				}
				break;
			case 3:
				if (!humanCupAlive(2))
				{
					return false;
				}
				setGetCupTeam(s_calIds, 5, false);
				n = 32;
				if (content > 5 && (s_enterCup || savedBlockOf(3, s_calIds, 32)))
				{
					n = savedCompetition(3, s_calIds, s_calFlow);
				}
				else
				{
					clearByteArray(s_calFlow, (byte) -1);
				}
				found = findHumanMatch(3, content, s_calIds, n, s_calFlow);
				if (!found && content > 5)
				{
					s_calOpp = -1;
					return flowOpen(s_calFlow, content >= 12 ? 6 : content >> 1);
				}
				break;
			default:
				n = pairTeams(type, slot, s_calIds);
				found = findHumanMatch(type, content, s_calIds, n, s_calFlow);
				break;
		}
		if (!found)
		{
			return false;
		}
		// From the place in s_calIds to the team id.
		s_calOpp = s_calIds[s_calOpp];
		return true;
	}

	/** The saved block of competition `type` (s_saveLoadCupLeagueBuffer) holds the n clubs of ids: a table of this season. */
	private static boolean savedBlockOf(int type, short[] ids, int n)
	{
		int off = (type - 1) * 338;
		// Both the count and every id must match; last season's block fails on one of them.
		if ((s_saveLoadCupLeagueBuffer[off + 2] & 0xFF) != n)
		{
			return false;
		}
		for (int k = 0; k < n; k++)
		{
			if ((s_saveLoadCupLeagueBuffer[off + 292 + k] & 0xFF) != (ids[k] & 0xFF))
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Makes the competition of work type/content of the human club's world the live one (s_clIndex, s_clTeamNum,
	 * s_clRecord, s_cupFlow). The league (shown on a free day too), the national cup's knockout rounds and the
	 * continental cup: their saved block (saveLoadCupLeague) once entered or once the block holds this season's clubs,
	 * else a fresh table; enter (today's work) marks today's competition entered and saves a fresh block at once, so
	 * that every later load finds it. Qualifying rounds, the super cup and friendlies: their clubs and empty records.
	 * The live s_tabLevel is kept.
	 */
	private static void liveCompetition(int type, int content, int slot, boolean enter)
	{
		// Loading a saved block overwrites s_tabLevel, so the three levels are kept here and
		// restored at the end.
		byte tab0 = s_tabLevel[0];
		byte tab1 = s_tabLevel[1];
		byte tab2 = s_tabLevel[2];
		int c = s_myLeagueIndex >> 1;
		if (type == 4 || type == 5 || (type == 2 && content <= 2))
		{
			s_clTeamNum = type == 2 ? nationQualifyingField(c, content, s_clIndex) : pairTeams(type, slot, s_clIndex);
			clearRecords();
		}
		else
		{
			int block = type == 0 ? 1 : type;
			int n;
			if (block == 1)
			{
				loadLeagueTeams(s_calIds, s_myLeagueIndex);
				n = s_leagueTeamCount[s_myLeagueIndex];
			}
			else
			{
				setGetCupTeam(s_calIds, block == 2 ? c : 5, false);
				n = block == 2 ? 16 : 32;
			}
			boolean entered = block == 1 ? s_enterLeague : block == 2 ? s_enterNationCup : s_enterCup;
			if (entered || savedBlockOf(block, s_calIds, n))
			{
				saveLoadCupLeague(false, block);
			}
			else
			{
				System.arraycopy(s_calIds, 0, s_clIndex, 0, 32);
				s_clTeamNum = n;
				clearRecords();
				if (block == 2)
				{
					initNationCupFlow(16);
				}
				else
				{
					clearByteArray(s_cupFlow, (byte) -1);
				}
				// A fresh block of today's competition is saved at once, with the human's place,
				// so later loads of the day find it.
				if (enter && type == block)
				{
					getCurHumId(n, s_clIndex);
					saveLoadCupLeague(true, block);
				}
			}
			if (enter && type == block)
			{
				if (block == 1)
				{
					s_enterLeague = true;
				}
				else if (block == 2)
				{
					s_enterNationCup = true;
				}
				else
				{
					s_enterCup = true;
				}
			}
		}
		s_tabLevel[0] = tab0;
		s_tabLevel[1] = tab1;
		s_tabLevel[2] = tab2;
	}

	private static void clearRecords()
	{
		for (int i = 0; i < 32; i++)
		{
			clearByteArray(s_clRecord[i], (byte) 0);
		}
	}

	public static void decodeMonthWork(int month, int leagueOrCup, boolean view, boolean other)
	{
		s_monthWorkMonth = month;
		s_monthWorkLeague = leagueOrCup;
		s_monthWorkOther = other;
		for (int d = 0; d < 8; d++)
		{
			// A decode for another league or cup (other) marks no friendlies.
			calWork((month << 3) + d, leagueOrCup, !other);
			s_monthWorkType[d] = (byte) s_calType;
			s_monthWorkContent[d] = (byte) s_calContent;
		}
	}

	public static void deCodeCurWork(int day, boolean view, int month, int mode, int onlyType)
	{
		if (month != s_monthWorkMonth || (mode != 1 && s_monthWorkOther))
		{
			// a month not decoded last: the human club's calendar, or for a simulation the league decoded last
			boolean other = mode == 1 && s_monthWorkOther;
			decodeMonthWork(month, other ? s_monthWorkLeague : s_myLeagueIndex, view, other);
		}
		int type = s_monthWorkType[day];
		int content = s_monthWorkContent[day];
		s_dayWorkType = type;
		s_dayWorkContent = content;
		// mode 1 simulates another league or cup: its caller sets the round itself and keeps its own table
		if (mode == 1)
		{
			return;
		}
		setWorkLevel(type, content);
		if (type == 2 && content <= 2)
		{
			// Before a qualifying round, sets which rounds the human club skips.
			setNationCupSkips();
		}
		if (onlyType >= 0 && onlyType != type)
		{
			return;
		}
		int slot = (month << 3) + day;
		if (mode == 3)
		{
			// season preview (goTheFirstday): the clubs of the day and the human's opponent, nothing loaded or saved
			switch (type)
			{
				case 1:
					loadLeagueTeams(s_clIndex, s_myLeagueIndex);
					s_clTeamNum = s_leagueTeamCount[s_myLeagueIndex];
					break;
				case 2:
					if (content <= 2)
					{
						s_clTeamNum = nationQualifyingField(s_myLeagueIndex >> 1, content, s_clIndex);
					}
					else
					{
						setGetCupTeam(s_clIndex, s_myLeagueIndex >> 1, false);
						s_clTeamNum = 16;
					}
					break;
				case 3:
					setGetCupTeam(s_clIndex, 5, false);
					s_clTeamNum = 32;
					break;
				case 4:
				case 5:
					s_clTeamNum = pairTeams(type, slot, s_clIndex);
					break;
				default:
					return;
			}
		}
		else
		{
			// today (mode 0) or a day browsed in the calendar (mode 2): its competition becomes the live one
			liveCompetition(type, content, slot, mode == 0);
			if (mode != 0)
			{
				return;
			}
		}
		// s_humanTeamId becomes the human's place (-1 when absent) and s_otherTeamId its
		// opponent's place.
		boolean found = findHumanMatch(type, content, s_clIndex, s_clTeamNum, s_cupFlow);
		s_humanTeamId = s_calHum;
		s_otherTeamId = found ? s_calOpp : -1;
		s_isHumanInHome = s_calHome;
		if (mode == 0)
		{
			if (type >= 1 && type <= 3)
			{
				s_tabLevel[type - 1] = (byte) s_clLevel;
			}
			// Today's match can be played only when the club has one and takes part in the
			// competition.
			s_gameCanRun = found && humanEntered(type);
		}
	}

	/**
	 * The cheat's no-match mode: the human club's match of the day is not played; its score is drawn as the
	 * other clubs' are, and s_HumResult forces the result as the hub shows it (3 a win, 2 a draw, else a loss).
	 * Its goals are recorded as a match's (s_goalInfo, and each side's first for the reports): minutes in order, scorers from the
	 * outfield starters. Drawn when the match would be played (CState's kick-off, the year's run).
	 */
	public static void simulateHumanMatch()
	{
		int mine = simGoals(GOALS_HOME);
		int theirs = simGoals(GOALS_AWAY);
		if (s_HumResult == 3)
		{
			mine = theirs + 1;
		}
		else if (s_HumResult == 2)
		{
			mine = theirs;
		}
		else
		{
			theirs = mine + 1;
		}
		CTeam.s_team0.m_goals = mine;
		CTeam.s_team1.m_goals = theirs;
		clearGoalInfo();
		CState.s_shotTime[0] = "" + random(20, 70);
		CState.s_shotTime[1] = "" + random(20, 70);
		int minute = 0;
		int[] scored = new int[2];
		while (s_goalCount < mine + theirs && s_goalCount < GOAL_RECORDS)
		{
			int left = mine + theirs - s_goalCount;
			// The next goal's side is drawn in proportion to the goals each side still has to
			// score.
			int team = random(1, left) <= mine - scored[0] ? 0 : 1;
			// Minutes never fall: each goal adds 1 to (90 - minute) / goals left, or at most 1
			// when that is 0.
			minute += random(1, (90 - minute) / left);
			scored[team]++;
			int n = random(1, 10);
			// The human side's scorer is given by his roster slot (record byte 8), the outfield
			// starter of line-up row 1..10; the opponent's by squad record.
			putGoalInfo(team, team == 0 ? s_playerData[s_preSubs[0][n] * 18 + 8] : n, team, minute);
		}
	}

	public static void getNextMathTeam()
	{
		s_nextMatchTeam = -1;
		// Searches from today to the season's last slot; -1 when no match is left.
		for (int slot = (s_curMonthIndex << 3) + s_dayWorkIndex; slot < 96 && s_myLeagueIndex >= 0; slot++)
		{
			calWork(slot, s_myLeagueIndex, true);
			if (humanMatchAt(s_calType, s_calContent, slot))
			{
				s_nextMatchTeam = s_calOpp;
				return;
			}
		}
	}

	public static void getNextMatchDay()
	{
		int today = (s_curMonthIndex << 3) + s_dayWorkIndex;
		s_nextMatchDay = -1;
		if (s_gameCanRun && !s_curWorkended)
		{
			// 0 while today's match is still to be played; otherwise the days to the next match,
			// -1 for none.
			s_nextMatchDay = 0;
			return;
		}
		for (int slot = today + 1; slot < 96 && s_myLeagueIndex >= 0; slot++)
		{
			calWork(slot, s_myLeagueIndex, true);
			if (humanMatchAt(s_calType, s_calContent, slot))
			{
				s_nextMatchDay = slot - today;
				return;
			}
		}
	}

	public static void computeWeather()
	{
		// month 0 = July: snow only from December to February, more rain and cloud in autumn and spring
		int m = s_curMonthIndex;
		boolean winter = m >= 5 && m <= 7;
		boolean mild = m == 3 || m == 4 || m == 8 || m == 9;
		int clear = winter ? 35 : mild ? 45 : 65;
		int cloudy = clear + (winter ? 25 : mild ? 30 : 20);
		int rain = cloudy + (winter ? 15 : mild ? 25 : 15);
		int r = random(1, 100);
		// 0 clear, 3 cloudy, 2 rain, 1 snow. Summer: 65 % clear, 20 % cloudy, 15 % rain. Autumn
		// and spring: 45, 30, 25. Winter: 35, 25, 15 and 25 % snow.
		s_weather = r <= clear ? 0 : r <= cloudy ? 3 : r <= rain ? 2 : 1;
		// Only rain and snow have an amount, 0..700 of MAX_RAIN's 1000.
		s_rainAmout = s_weather == 1 || s_weather == 2 ? random(0, 700) : 0;
		s_cloudDirect = random(0, 5);
	}

	public static void comPlayerStateAfterMatch(boolean humanPlayed)
	{
		// The clubs that played the last match day (s_resultAll, places in s_clIndex) lose condition; the human club's
		// players got theirs from the match itself (CState.12), and comPlayerStatePerHWeek brings it back.
		if (s_dayWorkTypeBack < 1 || s_dayWorkTypeBack > 4)
		{
			return;
		}
		for (int k = 0; k < 64; k += 4)
		{
			// The day's results end at the first -1.
			if (s_resultAll[k] < 0)
			{
				break;
			}
			for (int side = 0; side < 2; side++)
			{
				int place = s_resultAll[k + side] & 63;
				int team = place < s_clTeamNum ? s_clIndex[place] : -1;
				if (team < 0 || team == s_humanTeamBackUp)
				{
					continue;
				}
				for (int slot = 0; slot < 30; slot++)
				{
					int id = getPlayerID(team, slot);
					if (id < 0)
					{
						continue;
					}
					int old = getPlayerStats(id, 14);
					// Condition drops 2..8 but not below 50: 53 - 6 stops at 50. A player already
					// below 50 keeps what he has.
					int condition = old - random(2, 8);
					if (condition < 50)
					{
						condition = old < 50 ? old : 50;
					}
					setPlayerStats(id, condition, 14, false);
				}
			}
		}
	}

	public static void initLeagueCycle(int league, boolean resetTeams, boolean mine)
	{
		int n = s_leagueTeamCount[league];
		s_cycleTeamNum = n;
		s_LeagueCycleCount = n - 1;
		if (!resetTeams && league == s_myLeagueIndex && s_enterLeague)
		{
			// a saved career whose league has begun: its table as saved
			byte tab = s_tabLevel[0];
			saveLoadCupLeague(false, 1);
			s_tabLevel[0] = tab;
		}
		else
		{
			loadLeagueTeams(s_clIndex, league);
			clearRecords();
		}
		s_clTeamNum = n;
		if (s_ALLTeamCycle == null || s_ALLTeamCycle.length != n)
		{
			s_ALLTeamCycle = new byte[n];
		}
		clearByteArray(s_ALLTeamCycle, (byte) -1);
		if (mine)
		{
			getCurHumId(n, s_clIndex);
			buildMyCycle(s_humanTeamId);
		}
	}

	public static void initLeagueBaseInfo(int league, boolean b1, boolean b2)
	{
		int n = s_leagueTeamCount[league];
		loadLeagueTeams(s_clIndex, league);
		s_clTeamNum = n;
		getCurHumId(n, s_clIndex);
		// choosing a friendly opponent in the human's own league: its club goes last, where the club grid leaves it out
		if (s_enterFriendMatch && s_humanTeamId >= 0)
		{
			short human = s_clIndex[s_humanTeamId];
			for (int i = s_humanTeamId; i < n - 1; i++)
			{
				s_clIndex[i] = s_clIndex[i + 1];
			}
			s_clIndex[n - 1] = human;
			s_humanTeamId = n - 1;
		}
	}

	/** s_myCycle := the fixtures of league place `slot` (opponent place | 0x40 away, a round each, -1 after them). */
	private static void buildMyCycle(int slot)
	{
		int n = s_cycleTeamNum;
		for (int r = 0; r < s_myCycle.length; r++)
		{
			s_myCycle[r] = (byte) (r < (n - 1) << 1 ? leaguePair(n, r, slot) : -1);
		}
	}

	public static void getMyCycle(int slot)
	{
		// A new club: its fixtures, and no league positions yet this season.
		buildMyCycle(slot);
		clearByteArray(s_myLeageRank, (byte) -1);
	}

	public static void getAllTeamCycle(int round, boolean secondHalf)
	{
		// the human club's league: the fixture screens (CState.decodeSchedule) are its only users
		int n = s_leagueTeamCount[s_myLeagueIndex];
		if (s_ALLTeamCycle == null || s_ALLTeamCycle.length != n)
		{
			s_ALLTeamCycle = new byte[n];
		}
		// round counts within a half; the second half's rounds come n - 1 later.
		int r = round % (n - 1) + (secondHalf ? n - 1 : 0);
		// each pair once, on its lower place (CState.drawMonthFixtureDetail draws a row per entry)
		for (int slot = 0; slot < n; slot++)
		{
			int p = leaguePair(n, r, slot);
			s_ALLTeamCycle[slot] = (byte) (p < 0 || (p & 63) < slot ? -1 : p);
		}
	}

	public static void getCurHumId(int n, short[] ids)
	{
		s_humanTeamId = -1;
		for (int i = 0; i < n && i < ids.length && s_humanTeamBackUp >= 0; i++)
		{
			if (ids[i] == s_humanTeamBackUp)
			{
				s_humanTeamId = i;
				return;
			}
		}
	}

	public static void getLeagueRecord(boolean myLeague, boolean simulate)
	{
		// Round s_clLevel of the league in s_clIndex: each pair once, from its home side. The human club's league
		// keeps the results already written today (its own match, counted by CState); another league starts afresh.
		beginResults(myLeague && !simulate);
		s_simContent = s_clLevel;
		// A second computation of the same day reloads its results and adds nothing.
		if (myLeague && !simulate && resultsDone(1, s_dayWorkContentBack))
		{
			return;
		}
		int n = s_clTeamNum;
		for (int i = 0; i < n; i++)
		{
			int p = leaguePair(n, s_clLevel, i);
			// Only the home side's entry is played, so each pair plays once.
			if (p < 0 || (p & 0x40) != 0)
			{
				continue;
			}
			int away = p & 63;
			// A pair already in today's results (the human's own match) is not played again.
			if (away >= n || s_clIndex[i] < 0 || s_clIndex[away] < 0 || playedToday(i, away))
			{
				continue;
			}
			addPoints(i, away, getWinOrLose(i, away, false, false, false, false, 0, false) & 15);
		}
		if (myLeague && !simulate)
		{
			// the award tables of the human club's league follow its rounds (the after-match pages show them)
			computeBestShooter(true, 0);
		}
	}

	// Work content of the matches getLeagueRecord / getCupRecord / countCupQulityGameResult compute now (the
	// human's own match takes s_dayWorkContentBack).
	private static int s_simContent;

	/**
	 * True when today's round of the human club's competition of work type `type` has been computed already:
	 * CState computes a day on which the human club does not play twice (at the end of updateDate and again
	 * from the hub, countOtherTeamGame), and a round must not be played twice. The day's results are then
	 * reloaded from where the first time saved them.
	 */
	private static boolean resultsDone(int type, int content)
	{
		// There is one key per day slot of the career and work type: 2008, slot 10, league gives
		// ((1 * 96) + 10) * 4 + 1 = 425. Only the last key is kept, so a repeat for the same day
		// and type is recognised. A call for another type in between makes the next one count as
		// new.
		int key = ((((s_currentYear - 2007) * 96) + (s_curMonthIndex << 3) + s_dayWorkIndex) << 2) + type;
		if (key != s_resultsDay)
		{
			s_resultsDay = key;
			return false;
		}
		saveLoadCupAndLeagueResult(type, false, content);
		beginResults(true);
		return true;
	}

	private static int s_resultsDay = -1;

	/** Starts the day's results: after the ones already written (keep), or from an empty table. */
	private static void beginResults(boolean keep)
	{
		s_resultIndex = 0;
		if (!keep)
		{
			clearByteArray(s_resultAll, (byte) -1);
			return;
		}
		// Results are 4 bytes each: home place, away place, home goals, away goals. keep moves
		// past the ones already filled.
		while (s_resultIndex < 16 && s_resultAll[s_resultIndex << 2] != -1)
		{
			s_resultIndex++;
		}
	}

	/** The pair of places a and b already has a result today (the human's match). */
	private static boolean playedToday(int a, int b)
	{
		for (int k = 0; k < 64 && s_resultAll[k] != -1; k += 4)
		{
			int h = s_resultAll[k] & 63;
			int w = s_resultAll[k + 1] & 63;
			if ((h == a && w == b) || (h == b && w == a))
			{
				return true;
			}
		}
		return false;
	}

	/** Points, wins, draws and losses of a result ret (3 home win, 2 draw, 1 away win), as CState counts its own. */
	private static void addPoints(int home, int away, int ret)
	{
		// ret 3 adds a win (column 2) to the home side and a loss (column 4) to the away side, ret
		// 2 a draw (column 3) to both, and ret 1 the reverse. Column 1 gets 3 points for a win and
		// 1 for a draw.
		s_clRecord[home][5 - ret]++;
		s_clRecord[away][1 + ret]++;
		if (ret == 3)
		{
			s_clRecord[home][1] += 3;
		}
		else if (ret == 2)
		{
			s_clRecord[home][1]++;
			s_clRecord[away][1]++;
		}
		else
		{
			s_clRecord[away][1] += 3;
		}
	}

	public static byte[] s_ALLTeamCycle;
	public static int s_LeagueCycleCount;
	public static int s_clTeamNum;
	public static int s_clLevel;
	public static byte[][] s_clRecord = new byte[32][8];
	public static boolean s_isHumanInHome;
	public static int s_otherTeamId;
	public static int s_otherTeamIdBack;
	public static short s_otherTeamBackup;
	public static int s_myLastLeagueIndex;
	public static int s_otherLeagueIndex;
	public static boolean s_leagueEnd;
	public static boolean s_isLeagueBegin;
	public static byte s_initedTeamFlag;
	public static int s_leagueStartLevel;
	public static short[] scheduleIndex = new short[32];
	public static int s_scheduleTeamNum;
	public static boolean s_enterMyLeague;
	public static byte[] s_enterOtherCupLeague = new byte[15];

	public static void initNationCupFlow(int teams)
	{
		for (int i = 0; i < 32; i++)
		{
			s_cupFlow[i] = (byte) (i < teams ? i : -1);
		}
	}

	public static void initCupRecord()
	{
		clearRecords();
		clearByteArray(s_resultAll, (byte) -1);
		clearByteArray(s_cupFlow, (byte) -1);
	}

	public static void getCupRecord(boolean nationCup, boolean myCup)
	{
		// The round is taken from the work content itself (today's for the human club's cups, the simulated day's
		// for another country's cup), not from s_clLevel / s_isSecondMatch, which the other-cup catch-up sets with
		// the other parity (CState.countOtherLeagueResult): first legs are on odd contents of the national cup.
		beginResults(myCup);
		int type = nationCup ? 2 : 3;
		int content = myCup ? s_dayWorkContentBack : s_dayWorkContent;
		s_simContent = content;
		// Qualifying rounds are computed by countCupQulityGameResult, not here.
		if ((nationCup && content <= 2) || (myCup && resultsDone(type, content)))
		{
			return;
		}
		if (!nationCup && content <= 5)
		{
			// a group day: two pairs in each of the 8 groups of 4
			for (int g = 0; g < 32; g += 4)
			{
				for (int j = 0; j < 4; j += 2)
				{
					int home = g + GROUP_PAIRS[(content << 2) + j];
					int away = g + GROUP_PAIRS[(content << 2) + j + 1];
					if (s_clIndex[home] < 0 || s_clIndex[away] < 0 || playedToday(home, away))
					{
						continue;
					}
					addPoints(home, away, getWinOrLose(home, away, false, false, false, false, 2, false) & 15);
				}
			}
			// After the last group day the knockout draw is made once.
			if (content == 5 && !s_haveResortChampion)
			{
				resortChamptionGroup();
			}
			computeBestShooter(true, 2);
			return;
		}
		int level = koLevel(type, content);
		boolean second = koPhase(type, content) == KO_SECOND;
		int e = eliminaiton[level - 3];
		for (int i = 0; i < 1 << (6 - level); i++)
		{
			int a = s_cupFlow[e + (i << 1)];
			int b = s_cupFlow[e + (i << 1) + 1];
			if (a < 0 || b < 0 || s_clIndex[a] < 0 || s_clIndex[b] < 0)
			{
				continue;
			}
			// In a second leg the second of the pair is at home.
			int home = second ? b : a;
			int away = second ? a : b;
			if (!playedToday(home, away))
			{
				getWinOrLose(home, away, false, false, false, false, type - 1, false);
			}
		}
		if (myCup)
		{
			computeBestShooter(true, type - 1);
		}
	}

	// How a match counts (koPhase): a table match, a single match that must have a winner, or a leg of a
	// two-legged tie.
	private static final int KO_NONE = 0;
	private static final int KO_SINGLE = 1;
	private static final int KO_FIRST = 2;
	private static final int KO_SECOND = 3;

	/** Knockout level 3..6 of a cup round: last 16, quarter-finals, semi-finals, final. */
	private static int koLevel(int type, int content)
	{
		if (type == 2)
		{
			return ((content + 1) >> 1) + 1;
		}
		return content >= 12 ? 6 : content >> 1;
	}

	/**
	 * Work type/content to the kind of match: leagues, continental groups and friendlies count in a table; the
	 * super cup, the national qualifying rounds and the continental final are single matches; the national cup's
	 * knockout rounds (final included) and the continental last 16 to semi-finals have two legs, the first on the
	 * odd national / even continental content.
	 */
	private static int koPhase(int type, int content)
	{
		switch (type)
		{
			case 2:
				if (content <= 2)
				{
					return KO_SINGLE;
				}
				return (content & 1) != 0 ? KO_FIRST : KO_SECOND;
			case 3:
				if (content <= 5)
				{
					return KO_NONE;
				}
				if (content >= 12)
				{
					return KO_SINGLE;
				}
				return (content & 1) == 0 ? KO_FIRST : KO_SECOND;
			case 4:
				return KO_SINGLE;
			default:
				return KO_NONE;
		}
	}

	public static void getNextCupTeams(int level, boolean nationCup, short[] ids)
	{
		byte[] out = nationCup ? s_nextNationMatch : s_nextChamptionMatch;
		short[] teams = ids;
		byte[] flow = s_cupFlow;
		if (nationCup && s_dayWorkTypeBack == 2 && s_dayWorkContentBack <= 2)
		{
			// after the qualifying rounds the live table is their field: the cup's own places and first draw
			setGetCupTeam(s_calTmp, s_myLeagueIndex >> 1, false);
			teams = s_calTmp;
			for (int i = 0; i < 32; i++)
			{
				s_calFlow[i] = (byte) (i < 16 ? i : -1);
			}
			flow = s_calFlow;
		}
		out[0] = (byte) s_humanTeamBackUp;
		out[1] = -1;
		int h = -1;
		for (int i = 0; i < 32 && i < teams.length; i++)
		{
			if (teams[i] == s_humanTeamBackUp && s_humanTeamBackUp >= 0)
			{
				h = i;
				break;
			}
		}
		// the deepest round from `level` on in which the human club has a place: its coming tie
		for (int r = level < 3 ? 3 : level; r <= 6 && h >= 0; r++)
		{
			int e = eliminaiton[r - 3];
			for (int i = 0; i < 2 << (6 - r); i++)
			{
				if (flow[e + i] == h)
				{
					int opp = flow[e + (i ^ 1)];
					// An opponent not decided yet is -1.
					out[1] = (byte) (opp >= 0 && opp < teams.length && teams[opp] >= 0 ? teams[opp] : -1);
				}
			}
		}
	}

	public static void countCupQulityGameResult(int content, boolean toSave)
	{
		// A national qualifying round of the human club's country (s_clIndex is its field, club k meeting club
		// n - 1 - k): every pair without a result yet; getWinOrLose keeps the winners. The last round's winners
		// then take the qualifiers' places of the cup.
		beginResults(true);
		s_simContent = content;
		if (resultsDone(2, content))
		{
			return;
		}
		int n = s_clTeamNum;
		// Club k meets n - 1 - k, each pair once.
		for (int k = 0; k < n >> 1; k++)
		{
			int b = n - 1 - k;
			if (s_clIndex[k] < 0 || s_clIndex[b] < 0 || playedToday(k, b))
			{
				continue;
			}
			getWinOrLose(k, b, false, false, false, false, 1, false);
		}
		if (content == 2 && s_myLeagueIndex >= 0)
		{
			int c = s_myLeagueIndex >> 1;
			// The direct entrants fill up to 8 of the 16 places; the round's winners fill the
			// rest.
			int direct = LEAGUE_NATIONCUP_DIRECT_IN[c] < 8 ? LEAGUE_NATIONCUP_DIRECT_IN[c] : 8;
			for (int j = 0; direct + j < 16 && j < s_teamWinInThirdCycle.length; j++)
			{
				// the place of the (direct + j)-th entrant, in the order resortAllCupTeams fills them
				int k = direct + j;
				// Entrants fill the odd places first, then the even ones. With 8 direct entrants,
				// winner j takes place 2j, so j = 3 lands on place 6, paired with the direct
				// entrant on place 7.
				int place = k < 8 ? (k << 1) + 1 : (k - 8) << 1;
				s_allCupTeam[(c << 4) + place] = (byte) s_teamWinInThirdCycle[j];
			}
		}
		if (toSave)
		{
			saveLoadCupLeague(true, 2);
			saveLoadCupAndLeagueResult(2, true, content);
		}
	}

	public static void checkHumDeathInCup(int info)
	{
		// info: the human club's side of the result, 3 through (or won), 1 out, 2 not decided yet
		int type = s_dayWorkTypeBack;
		int content = s_dayWorkContentBack;
		if (type != 2 && type != 3)
		{
			return;
		}
		int phase = koPhase(type, content);
		int reached;
		if (type == 2 && content <= 2)
		{
			// a qualifying round: out unless among its winners (a draw was settled on penalties)
			short[] winners = content == 0 ? s_teamWinInFirstCycle : content == 1 ? s_teamWinInSecondCycle : s_teamWinInThirdCycle;
			for (int i = 0; i < winners.length; i++)
			{
				if (winners[i] == s_humanTeamBackUp)
				{
					return;
				}
			}
			reached = 2;
		}
		else if (phase == KO_NONE)
		{
			// the continental groups: out after the last group day unless placed in the knockout draw
			if (content != 5 || !s_haveResortChampion || s_humanTeamId < 0)
			{
				return;
			}
			for (int i = 0; i < 16; i++)
			{
				if (s_cupFlow[i] == s_humanTeamId)
				{
					return;
				}
			}
			reached = 2;
		}
		else
		{
			// A first leg decides nothing; a second leg or a single match eliminates only on info
			// 1.
			if (phase == KO_FIRST || info != 1)
			{
				return;
			}
			reached = koLevel(type, content);
		}
		// s_mangerResult: the level reached (2 qualifying or groups, 3..6 last 16 to final; aim = level - 2)
		s_mangerResult[type - 1] = (byte) reached;
		// A season runs July to June. From January (month index 6) the year has turned, so March
		// 2008 belongs to the season that began in 2007.
		int season = s_currentYear - 2007 - (s_curMonthIndex >= 6 ? 1 : 0) - s_myHistoryIndex;
		byte[] history = type == 2 ? s_myHistoryNationCupRank : s_myHistoryChampionRank;
		// Only a season that already has an entry is rewritten: reaching 6 (the final) becomes
		// rank 1, reaching 2 becomes rank 5.
		if (season >= 0 && season < history.length && history[season] != 0)
		{
			// a rank: 1 the final lost (as CState writes it), 2 the semi-finals, ... 5 the first stage
			history[season] = (byte) (7 - reached);
		}
		// Out of the cup, it no longer appears in the human's calendar.
		if (type == 2)
		{
			s_enableNationCup = false;
		}
		else
		{
			s_enableCharption = false;
		}
	}

	public static void resortChamptionGroup()
	{
		// Each group's winner and runner-up (CState.sortRecord) into the last 16: pair i is the runner-up of
		// group i ^ 1 at home in the first leg against the winner of group i, so no pair repeats a group.
		byte[] winner = new byte[8];
		byte[] runnerUp = new byte[8];
		for (int g = 0; g < 8; g++)
		{
			byte[] rank = CState.sortRecord(4, g);
			winner[g] = (byte) ((g << 2) + rank[0]);
			runnerUp[g] = (byte) ((g << 2) + rank[1]);
		}
		clearByteArray(s_cupFlow, (byte) -1);
		for (int i = 0; i < 8; i++)
		{
			// Pair 0 is the runner-up of group 1 against the winner of group 0; pair 1 the
			// runner-up of group 0 against the winner of group 1.
			s_cupFlow[i << 1] = runnerUp[i ^ 1];
			s_cupFlow[(i << 1) + 1] = winner[i];
		}
		s_haveResortChampion = true;
	}

	public static void resortAllCupTeams()
	{
		// A new season's (or a new career's) cups: their entrants, and no qualifying round nor cup table yet.
		clearShortArray(s_teamWinInFirstCycle, (short) -1);
		clearShortArray(s_teamWinInSecondCycle, (short) -1);
		clearShortArray(s_teamWinInThirdCycle, (short) -1);
		s_enterNationCup = false;
		s_enterCup = false;
		s_skipFirstQulity = false;
		s_skipSecondQulity = false;
		s_skipThirdQulity = false;
		s_lastReslutDay = -1;
		// Work arrays for the two leagues and for the clubs left to draw (up to 64).
		short[] upper = new short[32];
		short[] lower = new short[32];
		short[] pool = new short[64];
		for (int c = 0; c < 5; c++)
		{
			// National cup c, 16 places in the order of its last-16 draw (pairs 2i, 2i+1, CState.32): the
			// LEAGUE_NATIONCUP_DIRECT_IN best of the first division on the odd places, the qualifiers on the others.
			// The human club's country plays its qualifying rounds, whose winners fill them (-1 until then); the other
			// countries' qualifiers are drawn from the clubs of their qualifying rounds.
			loadLeagueTeams(upper, c << 1);
			loadLeagueTeams(lower, (c << 1) + 1);
			int nUp = s_leagueTeamCount[c << 1];
			int nLow = s_leagueTeamCount[(c << 1) + 1];
			int direct = LEAGUE_NATIONCUP_DIRECT_IN[c] < 8 ? LEAGUE_NATIONCUP_DIRECT_IN[c] : 8;
			int base = c << 4;
			int poolN = 0;
			for (int i = direct; i < nUp; i++)
			{
				pool[poolN++] = upper[i];
			}
			for (int i = 0; i < nLow; i++)
			{
				pool[poolN++] = lower[i];
			}
			boolean mine = c == s_myLeagueIndex >> 1 && s_myLeagueIndex >= 0;
			for (int k = 0; k < 16; k++)
			{
				// the odd places first, then the even ones
				int place = k < 8 ? (k << 1) + 1 : (k - 8) << 1;
				int team = -1;
				if (k < direct)
				{
					team = upper[k];
				}
				else if (!mine && poolN > 0)
				{
					// Drawn without repeats: the club taken is replaced by the pool's last.
					int j = random(0, poolN - 1);
					team = pool[j];
					pool[j] = pool[--poolN];
				}
				// A place left without a club stays -1.
				s_allCupTeam[base + place] = (byte) team;
			}
		}
		// The continental cup: the best CONTINENTAL_QUOTA[c] clubs of each first division, the champions first, in 8
		// groups of 4 (places 4g..4g+3); k-th of them in group k % 8, so no group holds two clubs of one country.
		int k = 0;
		for (int rank = 0; rank < 32 && k < 32; rank++)
		{
			for (int c = 0; c < 5 && k < 32; c++)
			{
				if (rank < CONTINENTAL_QUOTA[c] && rank < s_leagueTeamCount[c << 1])
				{
					// The k-th entrant goes to group k % 8 at position k / 8: k = 9 is place 80 +
					// 4 + 1 = 85. The five champions fill groups 0..4 first.
					s_allCupTeam[80 + ((k & 7) << 2) + (k >> 3)] = s_allLeagueTeam[getLeagueFirstIndex(c << 1) + rank];
					k++;
				}
			}
		}
	}

	public static void setGetCupTeam(short[] buf, int cup, boolean set)
	{
		copyCupTeams(s_allCupTeam, buf, cup, set);
	}

	public static void setGetCupTeamRank(short[] buf, int cup, boolean set)
	{
		copyCupTeams(s_allCupTeamRank, buf, cup, set);
	}

	/** buf <-> the places of cup `cup` in table (cups 0..4: 16 at cup * 16, 5: 32 at 80); a get fills the rest of buf with -1. */
	private static void copyCupTeams(byte[] table, short[] buf, int cup, boolean set)
	{
		int off = cup < 5 ? cup << 4 : 80;
		int n = cup < 5 ? 16 : 32;
		for (int i = 0; i < buf.length; i++)
		{
			if (i >= n)
			{
				if (!set)
				{
					buf[i] = -1;
				}
			}
			else if (set)
			{
				table[off + i] = (byte) buf[i];
			}
			else
			{
				// 255 reads as -1, an empty place.
				buf[i] = (short) (table[off + i] == -1 ? -1 : table[off + i] & 0xFF);
			}
		}
	}

	/**
	 * base to the power exp by repeated multiplication. exp 0 or less gives 1, and the result
	 * wraps on overflow.
	 */
	public static int sqr(int base, int exp)
	{
		int r = 1;
		for (int i = 0; i < exp; i++)
		{
			r *= base;
		}
		return r;
	}

	public static byte[] s_cupFlow = new byte[32];
	/**
	 * The start of each knockout round in a cup flow: 0 the last 16 (16 places), 16 the
	 * quarter-finals (8), 24 the semi-finals (4), 28 the final (2). 31 holds the winner.
	 */
	public static final int[] eliminaiton = {0, 16, 24, 28};
	public static byte[] s_allCupTeamRank = new byte[112];

	// chosen: [l*3] lower-division clubs skipping qualifying round 0, [l*3+1] top-division clubs skipping round 1. The
	// latter are the LEAGUE_NATIONCUP_DIRECT_IN clubs seeded into the last 16 (CState.32 takes both from the top of the
	// first division), so 8; round 1 must hold 32 clubs for the 16 places of round 2, hence (n - 8) + L + (m - L) / 2 = 32:
	// L = 20 for 20 + 20 clubs (round 0 then has no club), L = 14 for the 22 + 22 of country 4 (8 clubs in round 0).
	public static final int[] LEAGUE_NATIONCUP_LIMIT =
	{
		0, 8, 0, 20, 0, 0,
		0, 8, 0, 20, 0, 0,
		0, 8, 0, 20, 0, 0,
		0, 8, 0, 20, 0, 0,
		0, 8, 0, 14, 0, 0
	};

	public static final int[] LEAGUE_NATIONCUP_DIRECT_IN = { 8, 8, 8, 8, 8 }; // chosen: 8 direct entrants + 8 qualifiers make the 16-team draw
	public static short[] scheduleCupTeams = new short[8];
	/**
	 * -1 until a qualifying round fills them; index k holds the winner of pair k.
	 */
	public static short[] s_teamWinInFirstCycle = filledShorts(20, -1);
	public static short[] s_teamWinInSecondCycle = filledShorts(32, -1);
	public static short[] s_teamWinInThirdCycle = filledShorts(14, -1);
	public static short[] s_teamWinInFirstCycle_b;
	public static short[] s_teamWinInSecondCycle_b;
	public static short[] s_teamWinInThirdCycle_b;
	public static boolean s_skipFirstQulity;
	public static boolean s_skipSecondQulity;
	public static boolean s_skipThirdQulity;
	public static boolean s_isSecondMatch;
	public static boolean s_isSecondGroup;
	public static boolean s_haveResortChampion;
	public static byte[] s_nextChamptionMatch = new byte[6];
	public static byte[] s_nextNationMatch = new byte[2];
	public static boolean s_enterCup;
	public static boolean s_enterNationCup;
	public static byte[] s_tabLevel = new byte[3];
	public static byte[] s_tabContent = new byte[3];
	public static byte[] s_workEnd = new byte[3];
	public static int s_lastMatchTeam0Goals;
	public static int s_lastMatchTeam1Goals;

	public static void getAllTeamAbility()
	{
		// Column 0 of the table: the club's strength (its best eleven), which the CPU's tactics compare (CTeam).
		for (int i = 0; i < s_clTeamNum && i < 32; i++)
		{
			if (s_clIndex[i] >= 0)
			{
				s_clRecord[i][0] = countTAblityByPlayer(s_clIndex[i], false);
			}
		}
	}

	public static int getWinOrLose(int home, int away, boolean real, boolean b2, boolean b3, boolean b4, int compType, boolean b6)
	{
		// compType: the work type - 1 (-1 the super cup); real: the human's match just played, its goals as played,
		// the first result of the day. Columns 5..7 of s_clRecord: in a table the goal difference (a big-endian
		// short, as CState.sortRecord reads it after the points) and the goals scored; in a two-legged tie the
		// first leg (getTieLeg).
		int type = compType < 0 ? 4 : compType + 1;
		// The human's own match reads the day's real work content; a computed match uses what its
		// caller left in s_simContent.
		int content = real ? s_dayWorkContentBack : s_simContent;
		int phase = koPhase(type, content);
		int hg;
		int ag;
		if (real)
		{
			// The human's match is the day's first result, so the results table starts afresh
			// here. The computed matches that follow are appended after it.
			clearByteArray(s_resultAll, (byte) -1);
			s_resultIndex = 0;
			int g0 = CTeam.s_team0 == null ? 0 : CTeam.s_team0.m_goals;
			int g1 = CTeam.s_team1 == null ? 0 : CTeam.s_team1.m_goals;
			// Team 0 is always the human side, so its goals are the home goals only when it played
			// at home.
			hg = s_isHumanInHome ? g0 : g1;
			ag = s_isHumanInHome ? g1 : g0;
		}
		else
		{
			int ah = countTAblityByPlayer(s_clIndex[home], false);
			int aa = countTAblityByPlayer(s_clIndex[away], false);
			// home advantage, except on the neutral ground of the super cup and the continental final
			int d = ah - aa + (type == 4 || (type == 3 && content >= 12) ? 0 : HOME_ADVANTAGE);
			// Between equal clubs d = 3, so the home side expects 135 + 18 = 153 hundredths (1.53
			// goals) and the away side 105 - 18 = 87. Each point of strength moves 0.06 expected
			// goals from one side to the other.
			hg = simGoals(GOALS_HOME + d * GOALS_PER_POINT);
			ag = simGoals(GOALS_AWAY - d * GOALS_PER_POINT);
		}
		int ret = hg > ag ? 3 : hg == ag ? 2 : 1;
		int info = ret;
		if (phase == KO_FIRST)
		{
			// the first leg of a tie: nothing decided; each club keeps its goals (and its away goals)
			int level = koLevel(type, content);
			// The first-leg home club stores no away goals plus its goals. The away club stores
			// its goals twice, as away goals and as goals. Column 5 holds the level, so the second
			// leg can tell that the stored leg belongs to this tie.
			setTieLeg(home, level, 0, hg);
			setTieLeg(away, level, ag, ag);
			info = 2;
			if (real)
			{
				// the human side's goals first, for the match's aggregate in the second leg (canEndMatch)
				s_lastMatchTeam0Goals = s_isHumanInHome ? hg : ag;
				s_lastMatchTeam1Goals = s_isHumanInHome ? ag : hg;
			}
		}
		else if (phase != KO_NONE)
		{
			int winner;
			// A worked tie: A beats B 2-1 at home, then B wins 1-0 at home. B, at home now, totals
			// 1 + 1 = 2 and A totals 2 + 0 = 2. B's away goals from the first leg are 1 against
			// A's 0 today, so B goes through.
			if (phase == KO_SECOND && s_clRecord[home][5] == koLevel(type, content) && s_clRecord[away][5] == s_clRecord[home][5])
			{
				// the away club of the first leg is at home now: the aggregate, then the away goals
				int totalHome = (s_clRecord[home][7] & 0xFF) + hg;
				int totalAway = (s_clRecord[away][7] & 0xFF) + ag;
				int awayHome = s_clRecord[home][6] & 0xFF;
				winner = totalHome > totalAway ? home : totalHome < totalAway ? away : awayHome > ag ? home : awayHome < ag ? away : -1;
				// The leg columns are cleared, so a later tie between these places starts without
				// stale legs.
				s_clRecord[home][5] = 0;
				s_clRecord[away][5] = 0;
			}
			else
			{
				// A single match, or a second leg without a matching first leg, is decided by this
				// match alone.
				winner = hg > ag ? home : hg < ag ? away : -1;
			}
			if (winner < 0)
			{
				// level after extra time: the shoot-out (the human's was played in the match: its goals differ)
				winner = random(0, 1) == 0 ? home : away;
			}
			info = winner == home ? 3 : 1;
			if (type == 2 && content <= 2)
			{
				qualifyingWinner(content, home, away, winner);
			}
			else if (type != 4)
			{
				advanceFlow(koLevel(type, content), home, away, winner);
			}
		}
		else
		{
			addGoals(home, hg, ag);
			addGoals(away, ag, hg);
		}
		// The table holds at most 16 results (64 bytes); a later result still takes effect but is
		// not listed.
		if (s_resultIndex < 16)
		{
			int k = s_resultIndex << 2;
			s_resultAll[k] = (byte) home;
			s_resultAll[k + 1] = (byte) away;
			s_resultAll[k + 2] = (byte) hg;
			s_resultAll[k + 3] = (byte) ag;
			s_resultIndex++;
		}
		if (!real)
		{
			// a club's own players: goals, assists, games and marks, as CState keeps them for the human's (the
			// competitions 1..3, national cup only from its knockout rounds)
			if (type <= 3 && (type != 2 || content > 2))
			{
				creditPlayers(s_clIndex[home], hg, ag, type - 1);
				creditPlayers(s_clIndex[away], ag, hg, type - 1);
			}
			if (CState.s_needCountTeamCandTeamD && CState.s_teamDID == -1 && (home == CState.s_teamCID || away == CState.s_teamCID))
			{
				// the other match of the after-match news (updateTriger 110): the winner as team C
				boolean homeFirst = hg >= ag;
				CState.s_teamCID = s_clIndex[homeFirst ? home : away];
				CState.s_teamDID = s_clIndex[homeFirst ? away : home];
				CState.s_teamCVSteamDscore = ((homeFirst ? hg : ag) << 4) | (homeFirst ? ag : hg);
			}
		}
		// High nibble: 3 through (or won), 1 out, 2 undecided or a table match's result. Low
		// nibble: 3 home win, 2 draw, 1 away win. Callers that need only the result mask with &
		// 15.
		return (info << 4) | ret;
	}

	// chosen: expected goals (hundredths) of an even match at home and away, their change per point of strength
	// (countTAblityByPlayer, 0..99) between the clubs, and the home side's bonus in points
	private static final int GOALS_HOME = 135;
	private static final int GOALS_AWAY = 105;
	private static final int GOALS_PER_POINT = 6;
	private static final int HOME_ADVANTAGE = 3;

	/** Goals from an expected number (hundredths): ten chances, each scored with a tenth of it; at most 9. */
	private static int simGoals(int expected)
	{
		// Expected goals are clamped to 0.15..4. Each of ten chances scores with p in 1000, so 150
		// gives 1.5 goals on average.
		int p = limit(expected, 15, 400);
		int goals = 0;
		for (int i = 0; i < 10; i++)
		{
			if (random(0, 999) < p)
			{
				goals++;
			}
		}
		// Ten chances can give 10 goals; a simulated score is kept to 9 at most.
		return goals > 9 ? 9 : goals;
	}

	/** Table goals of a place: the goal difference (columns 5..6) and the goals scored (7, at most 255). */
	private static void addGoals(int place, int scored, int conceded)
	{
		byte[] r = s_clRecord[place];
		// The goal difference is a signed big-endian short in columns 5-6; goals scored saturate
		// at 255 in column 7.
		writeShort(r, 5, (short) (readShort_big(r, 5) + scored - conceded));
		int goals = (r[7] & 0xFF) + scored;
		r[7] = (byte) (goals > 255 ? 255 : goals);
	}

	/** The first leg of a tie at `level` for a place: the level, its away goals and its goals. */
	private static void setTieLeg(int place, int level, int awayGoals, int goals)
	{
		s_clRecord[place][5] = (byte) level;
		s_clRecord[place][6] = (byte) awayGoals;
		s_clRecord[place][7] = (byte) goals;
	}

	/** The winner of a knockout pair at `level` takes its place in the next round (s_cupFlow; 31 the cup winner). */
	private static void advanceFlow(int level, int home, int away, int winner)
	{
		int e = eliminaiton[level - 3];
		for (int i = 0; i < 1 << (6 - level); i++)
		{
			int a = s_cupFlow[e + (i << 1)];
			int b = s_cupFlow[e + (i << 1) + 1];
			if ((a == home && b == away) || (a == away && b == home))
			{
				// Pair i of a level moves to place i of the next round, and the final's winner to
				// 31. Quarter-final pair 3 (places 22, 23) feeds place 24 + 3 = 27.
				s_cupFlow[level < 6 ? eliminaiton[level - 2] + i : 31] = (byte) winner;
				return;
			}
		}
	}

	/** The winner of national qualifying round `content`'s pair (k, n - 1 - k) into that round's winners at k. */
	private static void qualifyingWinner(int content, int home, int away, int winner)
	{
		short[] winners = content == 0 ? s_teamWinInFirstCycle : content == 1 ? s_teamWinInSecondCycle : s_teamWinInThirdCycle;
		// The pair is stored at its lower place: the pair 2 and 5 of 8 at index 2.
		int k = home < away ? home : away;
		if (k < winners.length)
		{
			winners[k] = s_clIndex[winner];
		}
	}

	/**
	 * A computed match of club `team` in competition comp (0..2): its first eleven (the first 11 fit players of
	 * its roster) play, the goals go to forwards more than to midfielders and defenders, most with an assist,
	 * and each player gets a mark (4..10) into his average, as CState.countGameResult does for the human's.
	 */
	private static void creditPlayers(int team, int scored, int conceded, int comp)
	{
		if (team < 0 || team >= s_totalTeamCount || team == s_humanTeamBackUp)
		{
			return;
		}
		int n = 0;
		for (int slot = 0; slot < 30 && n < 11; slot++)
		{
			short id = getPlayerID(team, slot);
			// Status above 4 (injured) keeps a player out of the eleven.
			if (id != -1 && (id & 0x8000) == 0 && ((s_rsPlayerInfo[id * 31 + 13] >> 4) & 0xF) <= 4)
			{
				s_creditIds[n] = id;
				s_creditGoals[n] = 0;
				s_creditAssists[n] = 0;
				n++;
			}
		}
		if (n == 0)
		{
			return;
		}
		for (int g = 0; g < scored; g++)
		{
			int scorer = pickPlayer(n, SCORER_WEIGHT, -1);
			s_creditGoals[scorer]++;
			// 80 % of the goals get an assist, never from the scorer.
			if (random(1, 100) <= 80)
			{
				s_creditAssists[pickPlayer(n, ASSIST_WEIGHT, scorer)]++;
			}
		}
		int result = scored > conceded ? 1 : scored == conceded ? 0 : -1;
		for (int i = 0; i < n; i++)
		{
			int id = s_creditIds[i];
			addStat(id, 17 + comp, s_creditGoals[i]);
			addStat(id, 20 + comp, s_creditAssists[i]);
			// Games stop at 127, the largest positive byte.
			int games = (getPlayerStats(id, 26 + comp) & 0xFF) + 1;
			if (games > 127)
			{
				games = 127;
			}
			// Two goals, no assist, a win and no random change give 6 + 1 + 0 + 1 = 8, clamped to
			// 4..10.
			int mark = limit(6 + ((s_creditGoals[i] + 1) >> 1) + ((s_creditAssists[i] + 1) >> 1) + result + random(-1, 1), 4, 10);
			int average = getPlayerStats(id, 23 + comp) & 0xFF;
			// The average is kept in tenths: 7.0 over 4 games plus a mark of 8 in the fifth gives
			// (70 * 4 + 80) / 5 = 72.
			setPlayerStats(id, (average * (games - 1) + mark * 10) / games, 23 + comp, false);
			setPlayerStats(id, games, 26 + comp, false);
		}
	}

	// chosen: weights of a goalkeeper, defender, midfielder and forward to score, and to give the assist
	private static final int[] SCORER_WEIGHT = { 0, 1, 3, 7 };
	private static final int[] ASSIST_WEIGHT = { 1, 2, 5, 3 };
	private static short[] s_creditIds = new short[11];
	private static int[] s_creditGoals = new int[11];
	private static int[] s_creditAssists = new int[11];

	/** One of the n players of creditPlayers by the weight of his position (the best of his position bits), not `except`. */
	private static int pickPlayer(int n, int[] weight, int except)
	{
		int total = 0;
		for (int i = 0; i < n; i++)
		{
			total += i == except ? 0 : positionWeight(s_creditIds[i], weight);
		}
		if (total > 0)
		{
			int r = random(0, total - 1);
			for (int i = 0; i < n; i++)
			{
				int w = i == except ? 0 : positionWeight(s_creditIds[i], weight);
				if (r < w)
				{
					return i;
				}
				r -= w;
			}
		}
		// When no one has any weight: the first player, or the second if the first is excluded.
		return except == 0 && n > 1 ? 1 : 0;
	}

	private static int positionWeight(int id, int[] weight)
	{
		int positions = getPlayerPosition(id);
		// A goalkeeper has weight[0]; otherwise the largest weight among his position bits.
		int w = weight[0];
		for (int p = 0; p < 3; p++)
		{
			if ((positions & (1 << p)) != 0 && weight[p + 1] > w)
			{
				w = weight[p + 1];
			}
		}
		return w;
	}

	/** Adds v to a counting stat of the player record, at most 127. */
	private static void addStat(int id, int k, int v)
	{
		if (v > 0)
		{
			int total = (getPlayerStats(id, k) & 0xFF) + v;
			setPlayerStats(id, total > 127 ? 127 : total, k, false);
		}
	}

	public static void countTeamsGoal()
	{
		// the goals of the match log (6 bytes a goal, minute -1 ends it), no more than the two sides scored
		int total = (CTeam.s_team0 == null ? 0 : CTeam.s_team0.m_goals) + (CTeam.s_team1 == null ? 0 : CTeam.s_team1.m_goals);
		int n = 0;
		while (s_goalInfo != null && n < total && n * 6 + 3 < s_goalInfo.length && s_goalInfo[n * 6 + 3] != -1)
		{
			n++;
		}
		s_goalCount = n;
	}

	public static void countPlayerFlairWithMatch(int id, int weight)
	{
		// Form (low nibble of byte 13) after the human club's match: up after a win, down after a loss, more in
		// the big matches (weight: league 1 top / 0 second division, 2 national cup, 3 continental cup, 4 super
		// cup, 5 friendly), a little at random; weight -1 = a good talk.
		int off = id * 31 + 13;
		int form = s_rsPlayerInfo[off] & 0xF;
		int delta;
		if (weight < 0)
		{
			delta = random(1, 2);
		}
		else
		{
			delta = s_humanTeamResult == 3 ? 1 : s_humanTeamResult == 1 ? -1 : 0;
			if (weight == 3 || weight == 4)
			{
				// A continental or super-cup win moves form 2 ± 1 and a league win 1 ± 1; a
				// friendly only the random part.
				delta <<= 1;
			}
			else if (weight == 5)
			{
				delta = 0;
			}
			delta += random(-1, 1);
		}
		// Form stays within 0..15 in the low nibble; the status nibble is left as it was.
		form = limit(form + delta, 0, 15);
		s_rsPlayerInfo[off] = (byte) ((s_rsPlayerInfo[off] & 0xF0) | form);
	}

	public static byte[] s_resultAll = new byte[64];
	public static byte[] s_resultAllBack = new byte[64];
	public static int s_resultIndex;
	public static int s_matchResultInfo;
	public static int s_humanTeamResult;
	public static byte[] s_goalInfo;
	public static int s_goalCount;
	public static boolean s_gameNeedList;
	public static int s_eventReportType;
	public static byte[] s_banedPlayers = new byte[5];
	public static byte[] s_lastBanedPlayers = new byte[5];
	public static int s_banedPlayerNum;
	public static int s_lastbanedPlayerNum;
	public static int s_saveWorkType;
	public static int s_saveWorkContent;

	public static void computeBestShooter(boolean mine, int comp)
	{
		// The clubs of the competition in s_clIndex (a league's own size, 16 in a national cup, 32 in the
		// continental cup); their players' goals, assists and average marks in competition comp (player bytes
		// 17, 20, 23 + comp), best first. The marks count for the players with at least half the most games.
		comp = limit(comp, 0, 2);
		int n = 32;
		if (comp == 0)
		{
			int league = s_clIndex[0] < 0 ? -1 : getLeagueTeamIndex(s_clIndex[0]);
			n = league < 0 ? s_clTeamNum : s_leagueTeamCount[league];
		}
		else if (comp == 1)
		{
			n = 16;
		}
		if (s_bestPlayer == null)
		{
			s_bestPlayer = new short[3][BEST_PLAYERS][3];
		}
		for (int list = 0; list < 3; list++)
		{
			s_bestPlayerCount[list] = 0;
			for (int r = 0; r < BEST_PLAYERS; r++)
			{
				s_bestPlayer[list][r][0] = 0;
				s_bestPlayer[list][r][1] = -1;
				// no club: never equal to s_humanTeamId, even when that is -1 (CState.checkWinMvp)
				s_bestPlayer[list][r][2] = -2;
			}
		}
		int mostGames = 0;
		for (int pass = 0; pass < 2; pass++)
		{
			for (int slot = 0; slot < n && slot < 32; slot++)
			{
				int team = s_clIndex[slot];
				for (int i = 0; i < 30 && team >= 0 && team < s_totalTeamCount; i++)
				{
					short id = getPlayerID(team, i);
					if (id == -1 || (id & 0x8000) != 0)
					{
						continue;
					}
					int games = getPlayerStats(id, 26 + comp) & 0xFF;
					if (pass == 0)
					{
						mostGames = games > mostGames ? games : mostGames;
						continue;
					}
					insertBest(0, getPlayerStats(id, 17 + comp) & 0xFF, id, slot);
					insertBest(1, getPlayerStats(id, 20 + comp) & 0xFF, id, slot);
					// With 10 games the most, a player needs 5 for his average to count.
					if (games > 0 && games * 2 >= mostGames)
					{
						insertBest(2, getPlayerStats(id, 23 + comp) & 0xFF, id, slot);
					}
				}
			}
		}
	}

	/** Entries of each best-player table (s_bestPlayer[list].length); chosen. */
	private static final int BEST_PLAYERS = 20;

	/** Puts a player with a value above 0 into best-player table `list`, kept in descending order. */
	private static void insertBest(int list, int value, int id, int slot)
	{
		if (value <= 0)
		{
			return;
		}
		short[][] rows = s_bestPlayer[list];
		int n = s_bestPlayerCount[list];
		int k = n < BEST_PLAYERS ? n : BEST_PLAYERS - 1;
		// A full table takes a value only above its last entry, and a tie keeps the earlier
		// player.
		if (n >= BEST_PLAYERS && rows[k][0] >= value)
		{
			return;
		}
		// Smaller entries move one down until the value's place; when the table is full, the last
		// falls off.
		for (; k > 0 && rows[k - 1][0] < value; k--)
		{
			rows[k][0] = rows[k - 1][0];
			rows[k][1] = rows[k - 1][1];
			rows[k][2] = rows[k - 1][2];
		}
		rows[k][0] = (short) value;
		rows[k][1] = (short) id;
		rows[k][2] = (short) slot;
		if (n < BEST_PLAYERS)
		{
			s_bestPlayerCount[list] = n + 1;
		}
	}

	public static void drawBestShooter(boolean enabled, boolean myLeague)
	{
		// Four rows of best-player table s_showBestShooter (1 goals, 2 assists, 3 average mark) from
		// s_selectedLeagueIndex: the rank, the player, his club and the value.
		int list = s_showBestShooter - 1;
		if (!enabled || s_bestPlayer == null || list < 0 || list > 2 || s_bestPlayerCount[list] == 0)
		{
			drawStringLines(getString(STR_NO_TABLE), 120, 120, CHAR_H[1] + 2, 1, 2, 2, -1);
			return;
		}
		int count = s_bestPlayerCount[list];
		// The four rows start at s_selectedLeagueIndex, clamped so the last page is full.
		int start = limit(s_selectedLeagueIndex, 0, count > 4 ? count - 4 : 0);
		for (int r = start; r < start + 4 && r < count; r++)
		{
			short[] row = s_bestPlayer[list][r];
			int y = 72 + (r - start) * 44;
			int team = getPlayerTeamID(row[1]);
			int pal = myLeague && row[2] == s_humanTeamId ? 1 : 2;
			drawImageString(g, String.valueOf(r + 1), 14, y, 0, 1, pal);
			drawImageString(g, getPlayerName(row[1]), 44, y, 1, 1, pal);
			if (team < s_totalTeamCount)
			{
				drawFlag(g, team, 44, y + 14);
				drawImageString(g, s_teamShortName[team], 74, y + 16, 1, 1, 2);
			}
			int v = row[0];
			// Averages are stored in tenths, so 72 shows as 7.2.
			drawImageString(g, list == 2 ? (v / 10) + "." + (v % 10) : String.valueOf(v), 226, y, 0, 4, pal);
		}
	}

	// chosen: plain string ids (each its own number) for the table heads: played, won, drawn, lost, goal
	// difference, points; the group; and the text of a table not available yet
	private static final int[] STR_TABLE_HEAD = { 1065, 1066, 1067, 1068, 1069, 1070 };
	private static final int STR_GROUP = 1071;
	private static final int STR_NO_TABLE = 1072;

	public static short[][][] s_bestPlayer;
	public static int[] s_bestPlayerCount = new int[3];
	public static int[] s_getBestPlayer = new int[3];
	public static int s_showBestShooter;

	public static void drawInfoTable(int type, boolean b, boolean myComp)
	{
		// The standings of s_clIndex / s_clRecord (CState.sortRecord's order): the continental cup one group of
		// 4 (s_infotableSelect), another competition 10 rows from s_selectedLeagueIndex.
		int first = 0;
		int rows;
		byte[] order;
		int y = 52;
		if (type == 3)
		{
			int group = limit(s_infotableSelect, 0, 7);
			order = CState.sortRecord(4, group);
			first = group << 2;
			rows = 4;
			drawImageString(g, getString(STR_GROUP) + " " + (group + 1), 120, y, 0, 2, 1);
			drawMenuArrow(120, y + 6, 100, 1);
			y += 20;
		}
		else
		{
			int n = limit(s_clTeamNum, 0, 32);
			order = CState.sortRecord(n, 0);
			rows = n;
		}
		for (int c = 0; c < 6; c++)
		{
			drawImageString(g, getString(STR_TABLE_HEAD[c]), TABLE_COLUMN_X[c], y, 1, 2, 0);
		}
		y += 16;
		// A table scrolls 10 rows from s_selectedLeagueIndex; a group shows all 4 at once.
		int start = type == 3 ? 0 : limit(s_selectedLeagueIndex, 0, rows > 0 ? rows - 1 : 0);
		for (int r = start; r < rows && r < start + 10; r++, y += 17)
		{
			int place = first + order[r];
			int team = s_clIndex[place];
			if (team < 0)
			{
				continue;
			}
			byte[] rec = s_clRecord[place];
			int pal = myComp && place == s_humanTeamId ? 1 : 2;
			drawImageString(g, String.valueOf(r + 1), 8, y, 1, 1, pal);
			drawImageString(g, s_teamShortName[team], 26, y, 1, 1, pal);
			// Played, won, drawn, lost, goal difference (a signed short) and points.
			int[] v = { rec[2] + rec[3] + rec[4], rec[2], rec[3], rec[4], readShort_big(rec, 5), rec[1] & 0xFF };
			for (int c = 0; c < 6; c++)
			{
				drawImageString(g, String.valueOf(v[c]), TABLE_COLUMN_X[c], y, 1, 2, pal);
			}
		}
	}

	/** Centres of the table columns of drawInfoTable: played, won, drawn, lost, goal difference, points. */
	private static final int[] TABLE_COLUMN_X = { 104, 126, 148, 170, 196, 224 };

	public static void drawDeathMatchTree(boolean started, short[] ids, boolean myComp, int level)
	{
		// The knockout tree of s_cupFlow (places in ids): the last 16 in the outer columns, the two halves
		// meeting in the final in the middle, the winner above it. Not started: the first draw, ids 0..15.
		for (int pos = 0; pos < 32; pos++)
		{
			int round;
			int i;
			if (pos < 16)
			{
				round = 0;
				i = pos;
			}
			else if (pos < 24)
			{
				round = 1;
				i = pos - 16;
			}
			else if (pos < 28)
			{
				round = 2;
				i = pos - 24;
			}
			else if (pos < 30)
			{
				round = 3;
				i = pos - 28;
			}
			else if (pos == 31)
			{
				round = 4;
				i = 0;
			}
			else
			{
				continue;
			}
			int place = started ? s_cupFlow[pos] : round == 0 ? pos : -1;
			if (round == 4 && !started)
			{
				place = -1;
			}
			int perHalf = 8 >> round;
			boolean right = round < 4 && i >= perHalf;
			int k = right ? i - perHalf : i;
			// rows of the last 16 are 24 pixels apart from y 60; a later round sits between the two it follows
			int y = round == 4 ? 46 : 60 + ((24 << round) - 24) / 2 + k * (24 << round);
			// Columns move 30 px towards the middle per round: x 4, 34, 64, 94 on the left and 236
			// down to 146 on the right.
			int x = round == 4 ? 120 : right ? 236 - round * 30 : 4 + round * 30;
			int anchor = round == 4 ? 2 : right ? 4 : 1;
			g.setColor(MENU_COLOR);
			if (round > 0 && round < 4)
			{
				g.drawLine(right ? x + 4 : x - 4, y - (6 << round), right ? x + 4 : x - 4, y + (6 << round));
			}
			if (place < 0 || place >= ids.length || ids[place] < 0 || ids[place] >= s_totalTeamCount)
			{
				drawImageString(g, "-", x, y, 1, anchor, 2);
				continue;
			}
			int team = ids[place];
			drawImageString(g, s_teamShortName[team], x, y, 1, anchor, myComp && team == s_humanTeamBackUp ? 1 : 2);
		}
	}

	public static void drawMonthWork(int selectedDay, boolean b, int month)
	{
		// The 8 day slots of `month` in the cells of CState.drawMonthFixture (two columns of four): the day, the
		// work of the human club's calendar and its opponent; a match day of a competition can be opened, a free
		// day still to come takes a friendly.
		int today = (s_curMonthIndex << 3) + s_dayWorkIndex;
		drawImageString(g, getString(MONTHS[limit(month, 0, 11)]), 120, 50, 0, 2, 1);
		s_canPressed = false;
		s_canGoFriend = false;
		for (int d = 0; d < 8; d++)
		{
			int slot = (month << 3) + d;
			int x = (d & 1) == 0 ? 41 : 136;
			int y = 68 + (d >> 1) * 41;
			calWork(slot, s_myLeagueIndex, true);
			int type = s_calType;
			int content = s_calContent;
			boolean selected = d == selectedDay;
			g.setColor(selected ? 0xFFFF00 : MENU_COLOR);
			g.drawRect(x, y, 90, 36);
			// Past days are drawn in palette 0, the selected day in 1 and the rest in 2.
			int pal = slot < today ? 0 : selected ? 1 : 2;
			drawImageString(g, String.valueOf(d + 1), x + 4, y + 3, 1, 1, pal);
			if (type != 0)
			{
				drawImageString(g, getString(s_monthWorkTitle[type]), x + 86, y + 3, 1, 4, pal);
				if (humanMatchAt(type, content, slot) && s_calOpp >= 0 && s_calOpp < s_totalTeamCount)
				{
					drawFlag(g, s_calOpp, x + 4, y + 17);
					drawImageString(g, s_teamShortName[s_calOpp], x + 32, y + 19, 1, 1, pal);
				}
			}
			if (selected)
			{
				s_canPressed = type >= 1 && type <= 3;
				s_canGoFriend = type == 0 && slot > today && s_myLeagueIndex >= 0;
			}
		}
	}

	public static boolean s_canPressed;
	public static boolean s_canGoFriend;
	public static int s_selectedIndexBack;
	public static int s_selectedLeagueIndex;
	public static int s_scrollNum;

	public static void updateTriger(int type, int team, int p2, int p3, int player, int p5, int p6, int p7, int value, int p9, int p10)
	{
		// The parameters go to pushEvent's layout for types >= 100 in this order: team = TEAM_B, p2 = TEAM_C,
		// p3 = TEAM_D, player = PLAYER_NAME (STAR_PLAYER...), p5 = SCORE_MATCH (low byte : high byte), p6 =
		// INJURY_TIME, p7 = MATCH_NUMBER, value = TRANSFER_FEE, p9 = COMPETITION (the work type), p10 = byte 15.
		int msg;
		s_secondMessage = -1;
		switch (type)
		{
			case 109:
			{
				// match preview: the opponent's strength against the human club's, maybe its best player
				int diff = team < 0 ? 0 : countTAblityByPlayer(team, false) - countTAblityByPlayer(s_humanTeamBackUp, false);
				// More than 4 points of strength either way makes the preview say stronger or
				// weaker.
				msg = diff > 4 ? MSG_PREVIEW_STRONGER : diff < -4 ? MSG_PREVIEW_WEAKER : MSG_PREVIEW;
				player = bestPlayerOf(team);
				if (player >= 0 && random(0, 1) == 0)
				{
					s_secondMessage = MSG_PREVIEW_STAR;
				}
				if (p9 == -1)
				{
					p9 = s_dayWorkType;
				}
				break;
			}
			case 110:
			{
				// after the match: the result and its score (the human club's goals first), then the unbeaten run or
				// another match of the day (team C the winner, p10 its score in nibbles)
				int mine = CTeam.s_team0 == null ? 0 : CTeam.s_team0.m_goals;
				int theirs = CTeam.s_team1 == null ? 0 : CTeam.s_team1.m_goals;
				msg = s_humanTeamResult == 3 ? MSG_WIN : s_humanTeamResult == 2 ? MSG_DRAW : MSG_LOSS;
				p5 = (mine & 0xFF) | ((theirs & 0xFF) << 8);
				boolean other = p2 >= 0 && p3 >= 0;
				if (s_humanTeamResult != 1 && p7 >= 3 && (!other || random(0, 1) == 0))
				{
					s_secondMessage = MSG_UNBEATEN;
				}
				else if (other)
				{
					s_secondMessage = (p10 >> 4) > (p10 & 15) ? MSG_OTHER_WIN : MSG_OTHER_DRAW;
				}
				if (s_secondMessage != MSG_OTHER_WIN && s_secondMessage != MSG_OTHER_DRAW)
				{
					p2 = -1;
					p3 = -1;
				}
				break;
			}
			case 113:
				msg = MSG_BID_MADE;
				break;
			case 114:
				msg = MSG_BID_FAILED;
				break;
			default:
				msg = MSG_BID_REJECTED;
				break;
		}
		CState.pushEvent(type, msg, team, p2, p3, player, p5, p6, p7, value, p9, p10);
		// Reset so that the next pushEvent from elsewhere carries no second message.
		s_secondMessage = -1;
	}

	/** The player of a club with the best overall ability, -1 for none. */
	private static int bestPlayerOf(int team)
	{
		int best = -1;
		int bestAbility = -1;
		for (int slot = 0; slot < 30 && team >= 0 && team < s_totalTeamCount; slot++)
		{
			short id = getPlayerID(team, slot);
			if (id != -1 && (id & 0x8000) == 0)
			{
				int ability = getPlayerTotalAbility(id, false);
				if (ability > bestAbility)
				{
					bestAbility = ability;
					best = id;
				}
			}
		}
		return best;
	}

	// The trigger news texts (event types >= 100): message index i is string MSG_BASE + i; chosen: the unused ids
	// 1052-1064, templates with the tokens CState.getEventString replaces (tools/placeholders.py).
	private static final int MSG_BASE = 1052;
	private static final int MSG_PREVIEW = 0;
	private static final int MSG_PREVIEW_STRONGER = 1;
	private static final int MSG_PREVIEW_WEAKER = 2;
	private static final int MSG_PREVIEW_STAR = 3;
	private static final int MSG_WIN = 4;
	private static final int MSG_DRAW = 5;
	private static final int MSG_LOSS = 6;
	private static final int MSG_UNBEATEN = 7;
	private static final int MSG_OTHER_WIN = 8;
	private static final int MSG_OTHER_DRAW = 9;
	private static final int MSG_BID_MADE = 10;
	private static final int MSG_BID_FAILED = 11;
	private static final int MSG_BID_REJECTED = 12;
	private static final int MSG_COUNT = 13;

	public static String getMessage(int idx)
	{
		return idx >= 0 && idx < MSG_COUNT ? getString(MSG_BASE + idx) : "";
	}

	public static int s_secondMessage = -1;
	public static Random s_rand = new Random();
	public static Image[] s_flashReplayImage = new Image[2];

	public static boolean canRetire(int id)
	{
		// an old player of a club (or a free agent) retires, the older the likelier; a club keeps at least
		// SQUAD_MIN players, and the reserved youth ids never retire
		if (id < 0 || id >= s_totalPlayerCount - RESERVED_PLAYERS || s_rsPlayerInfo[id * 31 + 15] == -2)
		{
			return false;
		}
		int team = getPlayerTeamID(id);
		if (team == 254 || (team < s_totalTeamCount && getTeamPlayerNum(team) <= SQUAD_MIN))
		{
			return false;
		}
		int age = getPlayerAge(id);
		// From 34 the chance is 20 % for each year of age over 33: 20 % at 34 and 80 % at 37.
		// Every player retires at 38.
		return age >= RETIRE_AGE + 4 || (age >= RETIRE_AGE && random(1, 100) <= (age - RETIRE_AGE + 1) * 20);
	}

	// chosen: the age from which players may retire (all do 4 years later), and the squad a club keeps
	private static final int RETIRE_AGE = 34;
	private static final int SQUAD_MIN = 16;

	public static void retire(int id)
	{
		int team = getPlayerTeamID(id);
		if (team < s_totalTeamCount)
		{
			removeFromRoster(team, id);
		}
		int off = id * 31;
		s_rsPlayerInfo[off + 16] = (byte) 255;
		writeShort(s_rsPlayerInfo, off + 2, (short) 0);
		writeShort(s_rsPlayerInfo, off, (short) -1);
		// -2 in byte 15 marks the id as retired for reborn.
		s_rsPlayerInfo[off + 15] = -2;
		s_retirPlayerNum++;
	}

	/**
	 * Closes the gaps that players who left (release, transfer, retirement) leave in `team`'s roster: its
	 * players first, then those out on loan, so that squad row k (loadTeam) is roster slot k, as the squad
	 * lists read it (CState.drawPlayerList).
	 */
	private static void packRoster(int team)
	{
		short[] ids = new short[30];
		int n = 0;
		for (int pass = 0; pass < 2; pass++)
		{
			for (int k = 0; k < 30; k++)
			{
				short id = getPlayerID(team, k);
				if (id != -1 && ((id & 0x8000) != 0) == (pass == 1))
				{
					ids[n++] = id;
				}
			}
		}
		for (int k = 0; k < 30; k++)
		{
			writeShort(s_rsTeamInfo, team * 64 + (k << 1), k < n ? ids[k] : (short) -1);
		}
	}

	/** Empties every roster slot of `team` that holds player `id`, as the release of CState.drawLevel13State. */
	private static void removeFromRoster(int team, int id)
	{
		for (int k = 0; k < 30; k++)
		{
			int off = team * 64 + (k << 1);
			short pid = readShort_big(s_rsTeamInfo, off);
			if (pid != -1 && (pid & 0x7FFF) == id)
			{
				writeShort(s_rsTeamInfo, off, (short) -1);
			}
		}
	}

	public static void reborn()
	{
		// The retired ids come back as youths born 16 years ago, without a club (254) until a scout finds them:
		// new modest attributes, no contract, no statistics.
		s_rebornPlayerNumThisYear = 0;
		for (int id = 0; id < s_totalPlayerCount - RESERVED_PLAYERS; id++)
		{
			int off = id * 31;
			if (s_rsPlayerInfo[off + 15] != -2)
			{
				continue;
			}
			writeShort(s_rsPlayerInfo, off, (short) -1);
			// A salary of 2..6 k.
			writeShort(s_rsPlayerInfo, off + 2, (short) random(2, 6));
			int base = random(25, 45);
			for (int i = 0; i < 8; i++)
			{
				// Attributes spread ±8 around a base of 25..45, kept within 10..60.
				s_rsPlayerInfo[off + 4 + i] = (byte) limit(base + random(-8, 8), 10, 60);
			}
			s_rsPlayerInfo[off + 12] = 0;
			s_rsPlayerInfo[off + 13] = (byte) (2 << 4 | random(5, 15));
			s_rsPlayerInfo[off + 14] = 100;
			// The birth year is stored as an offset from 1991: in 2010, 2010 - 16 - 1991 = 3, born
			// 1994.
			s_rsPlayerInfo[off + 15] = (byte) (s_currentYear - 16 - 1991);
			s_rsPlayerInfo[off + 16] = (byte) 254;
			for (int k = 17; k < 31; k++)
			{
				s_rsPlayerInfo[off + k] = 0;
			}
			s_rebornPlayerNumThisYear++;
		}
		// after the season's ended contracts and retirements (CState calls this last): the human's squad as it
		// is now, which the next day's check counts (fewer than 16 players end the career)
		loadTeam(0, s_humanTeamBackUp, 0);
	}

	public static void finishContract()
	{
		// The contracts ending this season: the human club's players leave (it could renew them, CState.72); a
		// computer club renews most of its own and lets some go while it keeps more than CPU_SQUAD players.
		if (bDbgNoPlayerContractsEnd)
		{
			return;
		}
		for (int team = 0; team < s_totalTeamCount; team++)
		{
			for (int k = 0; k < 30; k++)
			{
				short id = getPlayerID(team, k);
				if (id == -1 || (id & 0x8000) != 0)
				{
					continue;
				}
				int contract = getPlayerContractEnd(id);
				// A contract runs out when its year is this year or earlier.
				if (contract == -1 || (contract >> 9) + 2000 > s_currentYear)
				{
					continue;
				}
				int off = id * 31;
				if (team != s_humanTeamBackUp && (getTeamPlayerNum(team) <= CPU_SQUAD || random(0, 1) == 0))
				{
					// Renewed for 1..3 more years, to June 30.
					writeShort(s_rsPlayerInfo, off, (short) ((s_currentYear + random(1, 3) - 2000) << 9 | 6 << 5 | 30));
					continue;
				}
				// The player leaves: his slot empties, and he has no club, salary or contract.
				writeShort(s_rsTeamInfo, team * 64 + (k << 1), (short) -1);
				s_rsPlayerInfo[off + 16] = (byte) 0xFF;
				writeShort(s_rsPlayerInfo, off + 2, (short) 0);
				writeShort(s_rsPlayerInfo, off, (short) -1);
			}
		}
	}

	// chosen: a computer club lets contracts run out only while it has more players than this
	private static final int CPU_SQUAD = 20;

	public static void getYouthPlayerEachTeam()
	{
		// The reserved youth ids (the last RESERVED_PLAYERS) not signed yet wait without a club (254) and without
		// a contract, for the scouts to reveal (CState.34, 36).
		for (int id = s_totalPlayerCount - RESERVED_PLAYERS; id < s_totalPlayerCount; id++)
		{
			int off = id * 31;
			int team = s_rsPlayerInfo[off + 16] & 0xFF;
			if (team >= 254)
			{
				// A byte 16 of 255 becomes 254 too.
				s_rsPlayerInfo[off + 16] = (byte) 254;
				writeShort(s_rsPlayerInfo, off, (short) -1);
			}
		}
	}

	public static int s_retirPlayerNum;
	public static int s_rebornPlayerNumThisYear;
	public static int[] s_mangerCredit = new int[8];
	public static short[] s_mangerWinOrLose = new short[9];

	// chosen: score per result, index (3 - result) * 5 + type: wins, then draws, then losses
	public static final short[] s_scoreToWin =
	{
		2, 4, 6, 8, 6,
		1, 2, 3, 4, 3,
		0, 0, 0, 0, 0
	};

	// chosen: [0..3] objectives met (odd league, even league, cup, champion), [4..7] their failures, [8 + type] titles
	public static final short[] s_scoreOfObject =
	{
		20, 30, 20, 30,
		-20, -30, -10, -10,
		30, 50, 40, 60, 30
	};

	public static final short[] s_managerLevelValue = { 0, 100, 250, 500, 1000 }; // chosen: ascending thresholds of manager levels 0..4
	public static byte[] s_myManagerHistory = new byte[100];
	public static int s_myManagerHistoryIndex;
	public static byte s_myHistoryIndex;
	public static byte[] s_myHistoryLeageRank = filledBytes(50, -1);
	public static byte[] s_myHistoryNationCupRank = filledBytes(50, -1);
	public static byte[] s_myHistoryChampionRank = filledBytes(50, -1);
	public static byte[] s_myHistorySupperRank = filledBytes(50, -1);
	public static byte[] s_myLeageRank = filledBytes(64, -1);
	public static int s_myLeagueStatus;
	public static int s_myNationCupStatus;
	public static int s_myChampionStatus;
	public static boolean s_needNewStyle;
	public static short s_myofferedTeam = -1;
	public static boolean s_isGameOver;
	public static int s_gameOverType;
	public static int s_huamanTeamIdBack;
	public static int s_moneyEarned;
	public static int s_moneyUsed;
	public static byte[] s_scoutInfo;
	public static final int[] SCOUT_YUNTH_PLAYER_NUM = { 6, 5, 4, 3, 2, 1 }; // chosen: youths found per best scout rating 0..5, all > 0 (divisor)
	public static final int[] SCOUT_LEGENDARY_POSSIBILITY = { 10, 8, 6, 4, 2, 1 }; // chosen: percent chance per roll by scout rating 0..5

	// ---- match: live match, camera, geometry, replay, substitutions, statistics, effects ----

	/**
	 * 6 sets up the match and starts it (gameStatus 4); 4 resumes it, or first opens the pending goal
	 * replay (8388617, whose end calls this again); any other value only becomes gameStatus.
	 */
	public static void setGameStatus(int s)
	{
		if (s == 6)
		{
			setUpMatch();
			return;
		}
		if (s == 4 && s_needReplay)
		{
			CState.changeMenuState(8388617);
			gameStatus = 2;
			s_isRelayFirstFrame = true;
			s_currIndexOfReReplay = s_startIndexOfReReplay;
			return;
		}
		gameStatus = s;
		if (s == 4)
		{
			// The background is drawn again on the match's next frame.
			s_ifUpdateBg = true;
		}
	}

	public static long s_tickCounter;
	public static int s_whichHalf;
	public static int s_currMinute;

	/**
	 * True when the period now ending ends the match (s_whichHalf 1, 2 the halves, 3, 4 extra time, 5
	 * the shoot-out, 6 abandoned): a table match or a first leg after 90 minutes; a match that needs a
	 * winner after 90 or 120 minutes once it has one, in a second leg on aggregate and then away goals,
	 * as getWinOrLose counts the tie.
	 */
	public static boolean canEndMatch()
	{
		if (s_whichHalf >= 5)
		{
			return true;
		}
		if (s_whichHalf != 2 && s_whichHalf != 4)
		{
			return false;
		}
		// s_team0 is the human side, as in s_lastMatchTeam0Goals.
		int g0 = CTeam.s_team0.m_goals;
		int g1 = CTeam.s_team1.m_goals;
		int phase = koPhase(s_dayWorkTypeBack, s_dayWorkContentBack);
		if (phase == KO_NONE || phase == KO_FIRST)
		{
			return true;
		}
		if (phase == KO_SECOND)
		{
			// The aggregate is this match's goals plus the first leg's, the human side first in
			// both. If level, away goals decide: the human's are its first-leg goals when it is at
			// home now, else today's. Lost 1-2 away and won 1-0 at home gives 2-2, with away goals
			// 1 against 0, so the match ends.
			if (g0 + s_lastMatchTeam0Goals != g1 + s_lastMatchTeam1Goals)
			{
				return true;
			}
			// the first leg was played at the other ground
			return (s_isHumanInHome ? s_lastMatchTeam0Goals : g0) != (s_isHumanInHome ? g1 : s_lastMatchTeam1Goals);
		}
		// A single match that needs a winner ends only on a score that is not level; level after
		// 120 minutes goes on to the shoot-out.
		return g0 != g1;
	}

	public static boolean isWin()
	{
		return CTeam.s_team0.m_goals > CTeam.s_team1.m_goals;
	}

	/**
	 * The end of the whistle scene (CTeam state 9): the match ends, or the next period starts with the
	 * ends swapped after a break in the in-match menu (the team talk at half time), or the shoot-out.
	 */
	public static void continueMatch()
	{
		if (canEndMatch())
		{
			endMatch();
			return;
		}
		s_whichHalf++;
		// The new period's clock starts at 0.
		s_periodTicks = 0;
		if (s_whichHalf == 5)
		{
			// team 0 kicks first, from the left: CTeam.updatePlacement credits the kick of round r to
			// s_teams[r % 2] and swaps the ends after each kick. A decided shoot-out opens the results
			// (264) itself, which read the squad records in their own order.
			restoreSquadRecords();
			if (CTeam.s_leftTeamID != 0)
			{
				swapEnds();
			}
			CTeam.s_shootoutRound = 0;
			CTeam.setMatchState(8, CTeam.s_leftTeamID, 106496, 0);
			return;
		}
		swapEnds();
		// The kick-off team starts periods 1 and 3, the other side periods 2 and 4.
		CTeam.setMatchState(2, (s_whichHalf & 1) != 0 ? s_kickOffTeam : 1 - s_kickOffTeam, 0, 0);
		// the break; its first item reads 1204 (second half), 1205 (extra time) or 1206 (its second half)
		s_isPause = true;
		gameStatus = 2;
		CState.changeMenuState(8388608);
		CState.s_isFakeMatchSecondStart = s_whichHalf;
		CState.s_needDrawConfirm = s_whichHalf == 2;
	}

	public static int s_gameRunTime;
	public static int s_aiMode;
	public static int s_aiPerformFrequence = 1;
	public static boolean s_isPenaltyMode;
	public static boolean s_coachOn;
	public static int s_matchDifficult;
	public static boolean s_isChangeToMatchView;
	public static boolean s_ifUpdateBg;

	/** The HUD's score, home side first (drawMatchInterface). */
	public static void refreshScoreImg()
	{
		int home = s_isHumanInHome ? 0 : 1;
		s_scoreText = CTeam.s_teams[home].m_goals + " : " + CTeam.s_teams[1 - home].m_goals;
	}

	/**
	 * One goal for match team `team` (0 human) into s_goalInfo, as CState's results read it: [0] the
	 * team, [1] the scorer (team 0: his id byte 8, team 1: his squad record), [2] the scorer's team
	 * (another one: an own goal), [3] the minute, -2 in the shoot-out. The scorer is the last player
	 * on the ball (in the shoot-out the kicker); his goal counts for him (CState's statistics) unless
	 * it is an own goal or a shoot-out kick.
	 */
	public static void recordGoalInfo(int team)
	{
		if (s_goalInfo == null || (s_goalCount + 1) * 6 > s_goalInfo.length)
		{
			return;
		}
		CPlayer scorer = s_whichHalf == 5 ? CTeam.s_kickPlayer : CPlayer.s_ballLastOwner;
		if (scorer != null && scorer.m_myTeam.m_ID != team && scorer.m_Number == 0 && s_lastOwnerOfTeam[team] != null)
		{
			// a shot the keeper touched on its way in is the shooter's goal
			scorer = s_lastOwnerOfTeam[team];
		}
		int side = scorer == null ? team : scorer.m_myTeam.m_ID;
		int n = scorer == null ? 0 : scorer.m_Number;
		putGoalInfo(team, side == 0 ? s_playerData[(s_recordsBySlot ? n : s_firstSubs[0][n]) * 18 + 8] : n, side,
				s_whichHalf == 5 ? -2 : s_currMinute);
		// An own goal or a shoot-out kick adds nothing to the scorer's tally.
		if (scorer != null && side == team && s_whichHalf != 5)
		{
			scorer.m_goalTime++;
		}
	}

	/** The next goal record of s_goalInfo (6 bytes: the team, the scorer, the scorer's team, the minute, two zeros). */
	private static void putGoalInfo(int team, int scorer, int side, int minute)
	{
		int k = s_goalCount * 6;
		s_goalInfo[k] = (byte) team;
		s_goalInfo[k + 1] = (byte) scorer;
		s_goalInfo[k + 2] = (byte) side;
		s_goalInfo[k + 3] = (byte) minute;
		s_goalInfo[k + 4] = 0;
		s_goalInfo[k + 5] = 0;
		s_goalCount++;
		if (CState.s_shotPlayerName[team] == null)
		{
			// a side's first goal gives the reports its minute and its scorer, as the result page (264) shows them
			CState.s_shotTime[team] = minute < 0 ? "" : "" + minute;
			int row = 0;
			// The human side's scorer is a roster slot, and the row whose record holds that slot
			// gives his name.
			while (side == 0 && s_playerData[row * 18 + 8] != scorer)
			{
				row++;
			}
			CState.s_shotPlayerName[team] = playerName[side][side == 0 ? row : scorer];
		}
	}

	/** An empty goal log (minute -1 ends it) for a match, played or not. */
	private static void clearGoalInfo()
	{
		if (s_goalInfo == null)
		{
			// Allocated once, for GOAL_RECORDS goals of 6 bytes.
			s_goalInfo = new byte[GOAL_RECORDS * 6];
		}
		clearByteArray(s_goalInfo, (byte) -1);
		s_goalCount = 0;
		CState.s_shotPlayerName[0] = CState.s_shotPlayerName[1] = null;
	}

	public static int s_pos2Dx;
	public static int s_pos2Dy;

	public static void pos3DTo2D(int x, int y, int z)
	{
		// World coordinates are in 1/256 units, and height lifts a point up the screen. The pitch
		// corner (135168, -86016, 0) lands on map px (1596, 109).
		s_pos2Dx = 1392 + ((3 * x / 2 + 7 * y / 4) >> 8);
		s_pos2Dy = 560 + ((-x / 2 + 5 * y / 9 - z) >> 8);
	}

	public static void pos2DTo3D(int sx, int sy)
	{
		int dx = sx - 1392;
		int dy = sy - 560;
		// This inverts pos3DTo2D on the ground (z = 0), in world units divided by 256. Map px
		// (1596, 109) gives (528, -336), which is (135168, -86016) >> 8.
		s_pos2Dx = (40 * dx - 126 * dy) / 123;
		s_pos2Dy = (12 * dx + 36 * dy) / 41;
	}

	/**
	 * On-screen length of a world vector, in the same 1/256 scale: the pos3DTo2D axes taken at four
	 * times their size, (6 dx + 7 dy, (20 dy - 18 dx) / 9), so that a small vector does not round to 0,
	 * and the length divided by 4 rounded up.
	 */
	public static int screenDistance(int dx, int dy)
	{
		return (fastDistance(6 * dx + 7 * dy, (20 * dy - 18 * dx) / 9) + 3) >> 2;
	}

	public static int s_camX;
	public static int s_camY;
	public static boolean s_cameraReached;

	/** Camera mode: 0 follows the ball, 1 a fixed point, 2 an actor, 3 holds s_camHold ticks and then follows an actor. */
	private static int s_camMode;
	private static int s_camTargetX;
	private static int s_camTargetY;
	private static Actor s_camActor;
	private static int s_camSpeed;
	private static int s_camDir = -1;
	private static int s_camHold;
	private static boolean s_camSnap;
	/** chosen: pan step (px per tick) when following the ball or an actor; the ball moves up to about 33 px a tick */
	private static final int CAMERA_FOLLOW_SPEED = 32;
	/** chosen: a dir lead puts the target 40 units (in 1/256) ahead of the point in that facing */
	private static final int CAMERA_LEAD = 40 << 8;
	/** world step of the 8 directions: x at dir + 2, y at dir (direction 0 is -y, 2 is +x) */
	private static final int[] CAMERA_DIR_STEP = { -1, -1, 0, 1, 1, 1, 0, -1, -1, -1 };
	/** chosen: camera top-left bounds in map px; the pitch corners project to x 12..2772, y 109..1011 */
	private static final int CAMERA_MIN_X = 0;
	private static final int CAMERA_MAX_X = 2544;
	private static final int CAMERA_MIN_Y = 43;
	private static final int CAMERA_MAX_Y = 821;

	public static void setSpecialCamera(boolean snap, int x, int y, int speed, int dir)
	{
		s_camMode = 1;
		s_camTargetX = x;
		s_camTargetY = y;
		s_camSpeed = speed;
		s_camDir = dir;
		s_camSnap = snap;
		s_cameraReached = false;
	}

	/** Follows actor a; b2 is false at every call and is not used. */
	public static void setSpecialCamera(boolean snap, Actor a, boolean b2)
	{
		s_camMode = 2;
		s_camActor = a;
		s_camSpeed = CAMERA_FOLLOW_SPEED;
		s_camDir = -1;
		s_camSnap = snap;
		s_cameraReached = false;
	}

	/** Celebration: the target stays at (x0, y0) for n ticks, then follows actor a, panning speed px a tick. */
	public static void setSpecialCamera(boolean snap, Actor a, int x0, int y0, int speed, int n)
	{
		s_camMode = 3;
		s_camActor = a;
		s_camTargetX = x0;
		s_camTargetY = y0;
		s_camHold = n;
		s_camSpeed = speed;
		s_camDir = -1;
		s_camSnap = snap;
		s_cameraReached = false;
	}

	/** Back to following the ball; b (always true) makes the next updateCamera jump. */
	public static void setNormalCamera(boolean b)
	{
		s_camMode = 0;
		s_camActor = null;
		s_camSpeed = CAMERA_FOLLOW_SPEED;
		s_camDir = -1;
		s_camSnap = b;
	}

	/**
	 * Moves s_camX/Y (the view's top-left in map px) so that the target comes to view position
	 * (120, 149): at most s_camSpeed px a tick on each axis, or at once when now or snapped. A speed of
	 * 0 or less holds the camera still unless it jumps.
	 */
	public static void updateCamera(boolean now)
	{
		int tx = s_camTargetX;
		int ty = s_camTargetY;
		Actor a = s_camActor;
		if (s_camMode == 3 && s_camHold > 0)
		{
			s_camHold--;
			a = null;
		}
		if (s_camMode == 0)
		{
			a = Actor.s_football;
		}
		if (s_camMode != 1 && a != null)
		{
			if (a.m_level == 0)
			{
				// the point on the ground below the actor, projected as pos3DTo2D does
				tx = 1392 + ((3 * a.m_posX / 2 + 7 * a.m_posY / 4) >> 8);
				ty = 560 + ((-a.m_posX / 2 + 5 * a.m_posY / 9) >> 8);
			}
			else
			{
				tx = a.m_screenX;
				ty = a.m_screenY;
			}
		}
		// A direction lead moves the target 40 world units ahead in that facing, projected as
		// pos3DTo2D does.
		if (s_camDir >= 0 && s_camDir < 8)
		{
			int wx = CAMERA_DIR_STEP[s_camDir + 2] * CAMERA_LEAD;
			int wy = CAMERA_DIR_STEP[s_camDir] * CAMERA_LEAD;
			tx += (3 * wx / 2 + 7 * wy / 4) >> 8;
			ty += (-wx / 2 + 5 * wy / 9) >> 8;
		}
		// Puts the target at view position (120, 149), the middle of the 240 x 298 screen, within
		// the camera's bounds.
		int cx = limit(tx - 120, CAMERA_MIN_X, CAMERA_MAX_X);
		int cy = limit(ty - 149, CAMERA_MIN_Y, CAMERA_MAX_Y);
		if (now || s_camSnap)
		{
			s_camX = cx;
			s_camY = cy;
			s_camSnap = false;
			s_ifUpdateBg = true;
		}
		else if (s_camSpeed > 0)
		{
			// Each axis moves at most s_camSpeed px a tick, so a target 100 px away is reached in
			// 4 ticks at 32.
			s_camX += limit(cx - s_camX, -s_camSpeed, s_camSpeed);
			s_camY += limit(cy - s_camY, -s_camSpeed, s_camSpeed);
		}
		s_cameraReached = s_camX == cx && s_camY == cy;
	}

	/**
	 * sqrt(dx^2 + dy^2) without a root: the larger of max + 5/32 min and 27/32 max + 71/128 min,
	 * within 1.3 % of the exact length (and never 0 for a non-zero vector, as it is >= max).
	 */
	public static int fastDistance(int dx, int dy)
	{
		int hi = dx < 0 ? -dx : dx;
		int lo = dy < 0 ? -dy : dy;
		if (lo > hi)
		{
			int t = hi;
			hi = lo;
			lo = t;
		}
		// (3, 4) gives max(143 >> 5, 645 >> 7) = max(4, 5) = 5.
		return Math.max((32 * hi + 5 * lo) >> 5, (108 * hi + 71 * lo) >> 7);
	}

	public static int verySlowDistance(int dx, int dy)
	{
		// The squares are summed as long, so large coordinates do not overflow; the result is
		// floor(sqrt), found bit by bit.
		long n = (long) dx * dx + (long) dy * dy;
		long r = 0;
		long bit = 1L << 62;
		while (bit > n)
		{
			bit >>= 2;
		}
		while (bit != 0)
		{
			if (n >= r + bit)
			{
				n -= r + bit;
				r = (r >> 1) + bit;
			}
			else
			{
				r >>= 1;
			}
			bit >>= 2;
		}
		return (int) r;
	}

	/**
	 * √n with 4 fractional bits, floor(√(256 n)): Actor's callers pre-shift by 8 (ball speeds v² = 2 a d
	 * from (d a) >> 7, the curve's (n4 >> 8) * n4) and read the result in 1/256 units.
	 */
	public static int squareRoot(int n)
	{
		if (n <= 0)
		{
			return 0;
		}
		// n = 4 gives m = 1024, whose root 32 is 2 in 1/16 units.
		long m = (long) n << 8;
		long r = 0;
		long bit = 1L << 62;
		while (bit > m)
		{
			bit >>= 2;
		}
		while (bit != 0)
		{
			if (m >= r + bit)
			{
				m -= r + bit;
				r = (r >> 1) + bit;
			}
			else
			{
				r >>= 1;
			}
			bit >>= 2;
		}
		return (int) r;
	}

	public static boolean isPointBetweenTwoPoints(int px, int py, int ax, int ay, int bx, int by)
	{
		// Inside the box spanned by A and B, edges included, whichever way round they are given.
		return (ax < bx ? px >= ax && px <= bx : px >= bx && px <= ax)
				&& (ay < by ? py >= ay && py <= by : py >= by && py <= ay);
	}

	/** True when P is within r of the segment AB (of the point A when A = B). */
	public static boolean isLineSegmentCrossPoint(int px, int py, int ax, int ay, int bx, int by, int r)
	{
		long abx = bx - ax;
		long aby = by - ay;
		long len2 = abx * abx + aby * aby;
		long t = (px - ax) * abx + (py - ay) * aby;
		// the point of AB nearest to P
		long qx = ax;
		long qy = ay;
		// t <= 0 keeps A, t >= len2 takes B, and anything between is the projection. Distances are
		// compared squared, as long.
		if (len2 != 0 && t > 0)
		{
			if (t >= len2)
			{
				qx = bx;
				qy = by;
			}
			else
			{
				qx += abx * t / len2;
				qy += aby * t / len2;
			}
		}
		long dx = px - qx;
		long dy = py - qy;
		return dx * dx + dy * dy <= (long) r * r;
	}

	public static short[] s_replay = new short[0x21FC];
	public static short[] s_reReplay = new short[0x21FC];
	public static short[] s_replayOfFrame = new short[87];
	public static int s_replayPlayerState;
	public static int s_startIndexOfReplay;
	public static int s_endIndexOfReplay;
	public static int s_startIndexOfReReplay;
	public static int s_endIndexOfReReplay;
	public static int s_currIndexOfReReplay;
	public static boolean s_needReplay;
	public static boolean s_autoReplay;

	/**
	 * One frame of the replay screen (8388617): draws the s_reReplay frame at s_currIndexOfReReplay
	 * with its camera, then moves the playhead: key 4 (pressed or held) one frame on, key 64 one
	 * back, otherwise one on while s_autoReplay; it stays within start..end, wrapping at the ring end.
	 */
	public static void replay()
	{
		int cur = s_currIndexOfReReplay;
		short[] f = s_reReplay;
		drawPitch(f[cur + REPLAY_CAM_X], f[cur + REPLAY_CAM_Y]);
		s_ifUpdateBg = false;
		for (int i = 0; i < f[cur + REPLAY_COUNT]; i++)
		{
			int k = cur + i * 3;
			// The three shorts are unpacked as saveReplayWhenDraw packed them, low short first.
			// The 0xFFFF masks keep a negative short from setting the higher bits.
			long v = (f[k] & 0xFFFF) | (long) (f[k + 1] & 0xFFFF) << 16 | (long) (f[k + 2] & 0xFFFF) << 32;
			ASprite.s_anims[(int) (v >> 37) & 15].draw(g, ((int) v & 1023) - 256, ((int) (v >> 10) & 511) - 64,
					(v & 1L << 41) != 0, (v & 1L << 42) != 0, (int) (v >> 19) & 0x3FF, (int) (v >> 29) & 0xFF);
		}
		int step = 0;
		if (haveKeyPressed(4) || haveKeyHold(4))
		{
			step = cur != s_endIndexOfReReplay ? REPLAY_FRAME : 0;
		}
		else if (haveKeyPressed(64) || haveKeyHold(64))
		{
			step = cur != s_startIndexOfReReplay ? -REPLAY_FRAME : 0;
		}
		else if (s_autoReplay && cur != s_endIndexOfReReplay)
		{
			step = REPLAY_FRAME;
		}
		// Adding f.length before the modulo keeps a step back from slot 0 in range: 0 - 87 becomes
		// 8613.
		s_currIndexOfReReplay = (cur + step + f.length) % f.length;
	}

	/*
	 * Replay layout (chosen): s_replay is a ring of 100 frames of 87 shorts; the indices are short
	 * offsets (0, 87, .., 8613), s_startIndexOfReplay the oldest frame and s_endIndexOfReplay the
	 * newest. A frame: [0..68] up to 23 sprites of 3 shorts, the 48 bits (low short first) holding
	 * x + 256 (10 bits), y + 64 (9), frame (10), palette (8), sprite id (4), flipX, flipY and
	 * s_replayPlayerState (5); [69..80] the rain spray Actor.draw writes, 4 x (x, y, 0), a z of -1
	 * meaning none; [81], [82] the camera the sprites were drawn with; [83] the sprite count.
	 */
	private static final int REPLAY_FRAME = 87;
	private static final int REPLAY_SPRITES = 23;
	private static final int REPLAY_SPRAY = 69;
	private static final int REPLAY_CAM_X = 81;
	private static final int REPLAY_CAM_Y = 82;
	private static final int REPLAY_COUNT = 83;

	/** Draws one actor sprite (x, y relative to the camera) and, in the live match, records it in s_replayOfFrame. */
	public static void saveReplayWhenDraw(int sprId, int x, int y, boolean flipX, boolean flipY, int frame, int pal)
	{
		ASprite.s_anims[sprId].draw(g, x, y, flipX, flipY, frame, pal);
		// A frame keeps at most 23 sprites; further ones are drawn but not recorded. The fake ball
		// and anything drawn outside the live match are never recorded.
		int n = s_replayOfFrame[REPLAY_COUNT];
		if (gameStatus == 4 && !Actor.s_drawingFakeBall && n < REPLAY_SPRITES)
		{
			// Worked: a sprite at (10, -20) with frame 5, palette 2 and sprite 3 stores 266 in
			// bits 0..9 and 44 in bits 10..18, then 5 << 19, 2 << 29 and 3 << 37. Positions are
			// clamped to -256..767 and -64..447, so they cannot spill into the next field.
			long v = limit(x + 256, 0, 1023) | (long) limit(y + 64, 0, 511) << 10 | (long) (frame & 0x3FF) << 19
					| (long) (pal & 0xFF) << 29 | (long) (sprId & 15) << 37 | (flipX ? 1L << 41 : 0)
					| (flipY ? 1L << 42 : 0) | (long) (s_replayPlayerState & 31) << 43;
			s_replayOfFrame[n * 3] = (short) v;
			s_replayOfFrame[n * 3 + 1] = (short) (v >> 16);
			s_replayOfFrame[n * 3 + 2] = (short) (v >> 32);
			s_replayOfFrame[REPLAY_COUNT] = (short) (n + 1);
			s_replayOfFrame[REPLAY_CAM_X] = (short) s_camX;
			s_replayOfFrame[REPLAY_CAM_Y] = (short) s_camY;
		}
	}

	/**
	 * Once per match tick, after updateCamera(false): commits s_replayOfFrame as the newest frame of
	 * the s_replay ring, dropping the oldest when the ring is full, and starts an empty frame. A ring
	 * whose start and end are equal (as set at the start of a match) gets this frame in both slots.
	 */
	public static void saveReplayFrame()
	{
		short[] f = s_replayOfFrame;
		if (f[REPLAY_COUNT] == 0)
		{
			f[REPLAY_CAM_X] = (short) s_camX;
			f[REPLAY_CAM_Y] = (short) s_camY;
		}
		// The ring holds 100 frames of 87 shorts (8700). When the newest overwrites the oldest,
		// the start moves one frame on, so a full ring uses every slot.
		int next = (s_endIndexOfReplay + REPLAY_FRAME) % s_replay.length;
		if (s_startIndexOfReplay == s_endIndexOfReplay)
		{
			System.arraycopy(f, 0, s_replay, s_endIndexOfReplay, REPLAY_FRAME);
		}
		System.arraycopy(f, 0, s_replay, next, REPLAY_FRAME);
		if (next == s_startIndexOfReplay)
		{
			s_startIndexOfReplay = (next + REPLAY_FRAME) % s_replay.length;
		}
		s_endIndexOfReplay = next;
		f[REPLAY_COUNT] = 0;
		for (int i = 0; i < 4; i++)
		{
			f[REPLAY_SPRAY + i * 3 + 2] = -1;
		}
	}

	public static boolean s_isRelayFirstFrame;
	public static final int dev_offset = 0;
	public static ASprite spr_matchView;

	/**
	 * Swaps rows a and b of a team's line-up. Outside a match the three orders move together; in a
	 * match (the pause menu, the half-time menu or a CPU change of team 1) only s_subs moves and the
	 * change is queued in s_changeSubs for the next restart. n is the number of list rows; the
	 * revert of CState.resetTeamData passes 10 and must never be refused.
	 */
	public static void changePlayerInMenu(int team, int a, int b, int n)
	{
		if (a < 0 || b < 0 || a >= 30 || b >= 30 || a == b)
		{
			return;
		}
		byte t;
		// the pre-match menu (s_isBeforeMatch) edits the line-up itself, whatever the last match left
		// in gameStatus
		boolean inMatch = team == 1 || ((s_isPause || gameStatus == 4) && !CState.s_isBeforeMatch);
		if (!inMatch)
		{
			t = s_subs[team][a];
			s_subs[team][a] = s_subs[team][b];
			s_subs[team][b] = t;
			t = s_preSubs[team][a];
			s_preSubs[team][a] = s_preSubs[team][b];
			s_preSubs[team][b] = t;
			t = s_firstSubs[team][a];
			s_firstSubs[team][a] = s_firstSubs[team][b];
			s_firstSubs[team][b] = t;
			s_updateMenu = true;
			return;
		}
		boolean revert = n == 10;
		if (!revert)
		{
			// in a match two players on the pitch keep their places, and only the match bench (rows
			// 11..17) can come on
			if (a <= 10 && b <= 10)
			{
				return;
			}
			// A player on the pitch cannot swap with a reserve beyond the match bench (row 18 on).
			if ((a <= 10 && b >= 18) || (b <= 10 && a >= 18))
			{
				return;
			}
		}
		t = s_subs[team][a];
		s_subs[team][a] = s_subs[team][b];
		s_subs[team][b] = t;
		if (!revert)
		{
			int left = s_playerChangeLeft[team];
			// The swap is made first and undone if it needs more changes than are left.
			if (countPlayerChange(team, false) > left || !canPlayerChange(team))
			{
				// over the number of changes left, or a player who has gone off: undone
				t = s_subs[team][a];
				s_subs[team][a] = s_subs[team][b];
				s_subs[team][b] = t;
				return;
			}
		}
		countPlayerChange(team, true);
		s_updateMenu = true;
	}

	/** True when every pending change brings on a bench player who has not played in this match. */
	private static boolean canPlayerChange(int team)
	{
		CTeam tt = CTeam.s_teams[team];
		for (int r = 0; r <= 10; r++)
		{
			int in = s_subs[team][r];
			if (in != s_preSubs[team][r] && !isOnPitchInMatch(team, in))
			{
				if (in < 0 || in >= 18 || tt.m_players[slotOfPlayer(team, in)].m_haveEverOnCourt)
				{
					return false;
				}
			}
		}
		return true;
	}

	/** True if CPlayer slot v is one of the eleven on the pitch (the first 11 rows of s_preSubs). */
	private static boolean isOnPitchInMatch(int team, int v)
	{
		for (int r = 0; r <= 10; r++)
		{
			if (s_preSubs[team][r] == v)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Counts the pending substitutions of a team: the rows 0..10 whose s_subs entry brings on a
	 * player not on the pitch. With store, s_changeSubs[team] is refilled with the (out, in) slot
	 * pairs, s_PlayerWillChangeNum[team] set and s_changeSubTeamId follows.
	 */
	private static int countPlayerChange(int team, boolean store)
	{
		int num = 0;
		if (store)
		{
			for (int i = 0; i < s_changeSubs[team].length; i++)
			{
				s_changeSubs[team][i] = -1;
			}
		}
		for (int r = 0; r <= 10; r++)
		{
			byte in = s_subs[team][r];
			byte out = s_preSubs[team][r];
			if (in != out && !isOnPitchInMatch(team, in))
			{
				// Pairs beyond the queue's 7 are counted but not stored.
				if (store && (num << 1) + 1 < s_changeSubs[team].length)
				{
					s_changeSubs[team][num << 1] = out;
					s_changeSubs[team][(num << 1) + 1] = in;
				}
				num++;
			}
		}
		if (store)
		{
			s_PlayerWillChangeNum[team] = num;
			if (num > 0)
			{
				s_changeSubTeamId = team;
			}
			else if (s_changeSubTeamId == team)
			{
				s_changeSubTeamId = s_PlayerWillChangeNum[1 - team] > 0 ? 1 - team : -1;
			}
		}
		return num;
	}

	/**
	 * One queued substitution at the restart: the bench CPlayer in inSlot takes over the place and
	 * role of outSlot on the pitch, and the outgoing player leaves it.
	 */
	public static void exchangePlayerInfo(int team, int outSlot, int inSlot)
	{
		CTeam tt = CTeam.s_teams[team];
		if (outSlot < 0 || inSlot < 0 || outSlot >= tt.m_players.length || inSlot >= tt.m_players.length)
		{
			return;
		}
		// the pair names line-up entries (s_subs values, m_ownNumber); earlier changes may have
		// moved their players to other slots
		CPlayer po = tt.m_players[slotOfPlayer(team, outSlot)];
		CPlayer pi = tt.m_players[slotOfPlayer(team, inSlot)];
		pi.m_posX = po.m_posX;
		pi.m_posY = po.m_posY;
		pi.m_role = po.m_role;
		pi.m_formationGridX = po.m_formationGridX;
		pi.m_formationGridY = po.m_formationGridY;
		pi.m_towardsGrid = po.m_towardsGrid;
		pi.m_attackGridX = po.m_attackGridX;
		pi.m_defendGridX = po.m_defendGridX;
		pi.m_pressType = po.m_pressType;
		pi.m_passType = po.m_passType;
		pi.m_forwardType = po.m_forwardType;
		pi.m_longShotType = po.m_longShotType;
		pi.m_throughBallType = po.m_throughBallType;
		pi.m_controlBallType = po.m_controlBallType;
		pi.m_court = 0;
		// his squad record is his line-up entry's (CPlayer reads it through m_Number);
		// computePlayerChange then moves him into the outgoing player's slot
		pi.m_Number = pi.m_ownNumber;
		pi.initProperties();
		pi.m_haveEverOnCourt = true;
		pi.initFatigue(s_currMinute);
		po.m_court = 1;
		// When the keeper is replaced, the two sprites are swapped, so the keeper's sprite follows
		// the incoming player.
		if (po == tt.m_GK)
		{
			ASprite a = pi.m_anim;
			int id = pi.m_animID;
			pi.m_anim = po.m_anim;
			pi.m_animID = po.m_animID;
			po.m_anim = a;
			po.m_animID = id;
		}
		// The roles the outgoing player held pass to a player still on the pitch.
		updateKickPlayerID(team, false, slotOfPlayer(team, outSlot));
	}

	/** The m_players slot (0..17) of the team's player of line-up entry v (his m_ownNumber), or -1. */
	private static int slotOfPlayer(int team, int v)
	{
		CPlayer[] ps = CTeam.s_teams[team].m_players;
		for (int i = 0; i < 18; i++)
		{
			if (ps[i].m_ownNumber == v)
			{
				return i;
			}
		}
		return -1;
	}

	/** After the queued substitutions are applied: they are counted off and the queue emptied. */
	public static void computePlayerChange(int team)
	{
		if (team < 0 || team > 1)
		{
			return;
		}
		s_playerChangeLeft[team] -= s_PlayerWillChangeNum[team];
		if (s_playerChangeLeft[team] < 0)
		{
			s_playerChangeLeft[team] = 0;
		}
		s_PlayerWillChangeNum[team] = 0;
		System.arraycopy(s_subs[team], 0, s_preSubs[team], 0, 30);
		// slot r takes the player of row r, as CState and CTeam read the slots: the eleven on the
		// pitch in 0..10 (the AI's slots), the bench and those gone off in 11..17
		CTeam tt = CTeam.s_teams[team];
		for (int r = 0; r < 18; r++)
		{
			int s = slotOfPlayer(team, s_subs[team][r]);
			// A selection swap brings the player for row r into slot r from further on; slots
			// before r are already in place.
			if (s > r)
			{
				CPlayer p = tt.m_players[s];
				tt.m_players[s] = tt.m_players[r];
				tt.m_players[r] = p;
				tt.m_players[s].m_Number = s;
			}
			tt.m_players[r].m_Number = r;
		}
		// After the reorder, slot 0 is the keeper.
		tt.m_GK = tt.m_players[0];
		for (int i = 0; i < s_changeSubs[team].length; i++)
		{
			s_changeSubs[team][i] = -1;
		}
		s_changeSubTeamId = -1;
	}

	/**
	 * Slot number has gone off (a red card, a substitution): the set-piece and captain roles it held
	 * pass to another player on the pitch, the first outfield slot 1..10 still on it. b is unused
	 * (its only caller passes false).
	 */
	public static void updateKickPlayerID(int team, boolean b, int number)
	{
		CTeam tt = CTeam.s_teams[team];
		// Nothing changes while the player is still on the pitch (court 0), or when no one else is
		// on it.
		if (number < 0 || number >= tt.m_players.length || tt.m_players[number].m_court == 0)
		{
			return;
		}
		int other = -1;
		for (int i = 1; i <= 10 && other == -1; i++)
		{
			if (i != number && tt.m_players[i].m_court == 0)
			{
				other = i;
			}
		}
		if (other == -1)
		{
			return;
		}
		if (tt.m_freeKickPlayerID == number)
		{
			tt.m_freeKickPlayerID = other;
		}
		if (tt.m_cornerKickPlayerID == number)
		{
			tt.m_cornerKickPlayerID = other;
		}
		if (tt.m_penaltyPlayerID == number)
		{
			tt.m_penaltyPlayerID = other;
		}
		if (tt.m_captainPlayerID == number)
		{
			tt.m_captainPlayerID = other;
		}
	}

	/** After the line-up edit is reverted: recounts team 0's pending substitutions. */
	public static void checkPlayerChange()
	{
		countPlayerChange(0, true);
	}

	/**
	 * The m_players slot whose data the squad list shows for a line-up entry v (a value of s_subs):
	 * the slot of the player whose m_ownNumber is v (the substitutions move players between slots),
	 * of the opponent's squad in 8388618 and of the human side's otherwise; records past the 18 of
	 * the match squad have no CPlayer and show slot 0's.
	 */
	public static int findCurSubPos(int row)
	{
		int s = slotOfPlayer(CState.s_curState == 8388618 ? 1 : 0, row);
		return s < 0 ? 0 : s;
	}

	public static int Team1selForm;
	public static byte[][] s_upSubsPlayers = new byte[2][8];
	public static int s_menuSelectPlayerID = -1;
	public static int s_basicSettingPlayerID;
	public static int s_attackLine;
	public static int s_defendLine;
	public static final byte[] s_array0_byte = new byte[693];

	/** Chosen: the lowest raw ability (0..127) of grades 1..7; the database's abilities run 20..99. */
	private static final int[] PLAYER_GRADE_FLOOR = { 45, 55, 62, 69, 76, 83, 90 };

	public static int convertPlayerValue(int raw)
	{
		// Raw 70 passes the floors 45, 55, 62 and 69, so grade 4. Below 45 is grade 0, and 90 and
		// up is 7.
		int grade = 0;
		while (grade < 7 && raw >= PLAYER_GRADE_FLOOR[grade])
		{
			grade++;
		}
		return grade;
	}

	/**
	 * The smaller of two draws: 0 comes up 21 times in 121, 10 only once.
	 */
	public static int randomInjureHWeeks()
	{
		// 0..10 half-weeks, the shorter the likelier: the shorter of two even draws
		return Math.min(random(0, 10), random(0, 10));
	}

	public static boolean s_hasPlayerInjureInMatch;
	public static int s_injurePlayerIDInMatch;
	public static int s_injurePlayerWeekInMatch;
	public static int s_radisRect;
	public static int[][] s_techStats = new int[2][13];

	public static void increaseValueOfStatItem(int team, int item)
	{
		s_techStats[team][item]++;
	}

	/** New snow flakes or rain drops (s_weather 1 or 2) over the match view; drawWeather moves them. */
	public static void initSnow()
	{
		for (int i = 0; i < WEATHER_DROPS; i++)
		{
			// Drops start within the match view, x 0..239 and y 18..237, between the score bar and
			// the HUD.
			s_weatherDrops[i << 1] = random(0, 239);
			s_weatherDrops[(i << 1) + 1] = random(18, 237);
		}
	}

	public static int s_net;
	public static boolean s_needDrawSfx;
	public static int[] s_slideTraceData = new int[40];
	public static int s_traceIndex;
	public static byte s_flashFrameInfo;
	public static int s_flashFrameTcikCount;
	public static int s_flashInfoShootOrPass;
	public static byte s_CelebrateFlashFrameInfo;
	public static int s_haveFlashFrameInfo;
	public static boolean s_isflashFrameGoal;

	/**
	 * The match HUD: mode 0 the live match (the score bar above the view, the controlled player and
	 * the kick power below it), 2 the replay screen (the score bar above the soft keys), 4 the screen
	 * of the in-match menu, on which CState draws the flags, names and score.
	 */
	public static void drawMatchInterface(int mode)
	{
		g.setClip(0, 0, 240, 298);
		if (mode == 4)
		{
			g.setColor(HUD_MENU_COLOR);
			g.fillRect(0, 0, 240, 298);
			return;
		}
		// The score bar is at the top during the match and above the soft keys on the replay
		// screen.
		int y = mode == 2 ? 244 : 0;
		int home = s_isHumanInHome ? 0 : 1;
		g.setColor(0);
		g.fillRect(0, y, 240, 18);
		drawImageString(g, s_matchTeamShortName[home], 4, y + 3, 1, 1, 0);
		drawImageString(g, s_scoreText, 120, y + 3, 1, 2, 0);
		drawImageString(g, s_whichHalf < 5 ? s_currMinute + "'" : "", 150, y + 3, 1, 1, 0);
		drawImageString(g, s_matchTeamShortName[1 - home], 236, y + 3, 1, 4, 0);
		if (mode != 0)
		{
			return;
		}
		g.fillRect(0, 238, 240, 60);
		CPlayer f = CPlayer.s_focusPlayer;
		if (f != null)
		{
			drawImageString(g, playerName[0][f.m_Number], 4, 244, 1, 1, 0);
		}
		// the power of a set-piece kick being charged (CTeam periods 9, 10), 0..12
		if ((CTeam.s_period == 9 || CTeam.s_period == 10) && CPlayer.s_radar >= 2)
		{
			g.setColor(0xFFFFFF);
			g.drawRect(150, 244, 61, 6);
			g.setColor(0xE48C06);
			// Power 0..12 fills 5 px a level, 60 px at 12, inside the frame.
			g.fillRect(151, 245, CPlayer.s_power * 5, 5);
		}
		// the pass or shot flash of a team (spr_matchView frame 3 + 4 x team), the goal and a celebration
		if (s_flashFrameTcikCount > 0)
		{
			spr_matchView.PaintFrame(g, s_flashFrameInfo, 120, 18, 0, 0, 0);
		}
		if (s_isflashFrameGoal || s_CelebrateFlashFrameInfo != 0)
		{
			g.setColor(s_isflashFrameGoal ? 0xFFD000 : 0xFFFFFF);
			g.fillRect(0, 120, 240, 20);
			drawImageString(g, s_scoreText, 120, 124, 1, 2, 0);
		}
	}

	/** The flag of match team teamId (0 human, 1 opponent) in the menu header: the plain box. */
	public static void drawFlagInMatch(int teamId, int x, int y)
	{
		drawFlagInMatch(teamId, x, y, 0);
	}

	/** The same in the in-match menu HUD; flags (0) is the anchor/transform of the missing crest art. */
	public static void drawFlagInMatch(int teamId, int x, int y, int flags)
	{
		// The opponent is s_tempTeamId, set when the match is set up.
		int club = teamId == 0 ? s_humanTeamBackUp : s_tempTeamId;
		drawFlag(g, club, x, y);
	}

	public static String[] s_matchTeamShortName = new String[2];

	/** chosen: a starter whose fatigue byte is above 45 (condition under about 55 %) is tired */
	public static final int TIRED_FATIGUE = 45;

	/** The s_playerData record of line-up row r of the human team, -1 for an empty row. */
	private static int starterRecord(int r)
	{
		int k = s_preSubs[0][r];
		// Rows beyond the squad's players are empty.
		return (k < 0 || k >= s_teamPlayerNum[0]) ? -1 : k;
	}

	/** Kick-off check: one of the eleven starters is injured (status above 4). */
	public static boolean checkHaveInjurePlayerInSub()
	{
		for (int r = 0; r < 11; r++)
		{
			int k = starterRecord(r);
			// the player record (by the squad record's roster slot, byte 8), where matches and the cheat's key injure
			if (k != -1 && ((getPlayerStats(getPlayerID(s_humanTeamBackUp, s_playerData[k * 18 + 8]), 13) >> 4) & 0xF) > 4)
			{
				s_canNotKickOffReason = 0;
				return true;
			}
		}
		return false;
	}

	/**
	 * Kick-off check: one of the eleven starters is suspended in competition type (1..3), bit 7 of
	 * byte 12 + type - 1 of his squad record in s_myTeamData.
	 */
	public static boolean checkHavePlayerForbiden(int type)
	{
		if (type < 1 || type > 3)
		{
			return false;
		}
		for (int r = 0; r < 11; r++)
		{
			int k = starterRecord(r);
			if (k == -1)
			{
				continue;
			}
			int id = getPlayerID(s_humanTeamBackUp, s_playerData[k * 18 + 8]);
			if (id == -1 || (id & 0x8000) != 0)
			{
				continue;
			}
			// The starter's squad record in s_myTeamData is found by his id; a player without a
			// record is not suspended.
			for (int n = 0; n < 30; n++)
			{
				int begin = 114 + 16 * n;
				if ((((s_myTeamData[begin] & 0xFF) << 8) | (s_myTeamData[begin + 1] & 0xFF)) == id)
				{
					if ((s_myTeamData[begin + 12 + type - 1] & 0x80) != 0)
					{
						s_canNotKickOffReason = 1;
						return true;
					}
					break;
				}
			}
		}
		return false;
	}

	/** Kick-off check: one of the eleven starters is tired (fatigue byte above TIRED_FATIGUE). */
	public static boolean checkSomePlayersTiredBeforeMatch()
	{
		for (int r = 0; r < 11; r++)
		{
			int k = starterRecord(r);
			// Only fit starters (status up to 4) count; condition 50 means fatigue 50, above the
			// limit of 45.
			if (k != -1 && s_playerData[k * 18 + 4] <= 4 && s_playerData[k * 18 + 15] > TIRED_FATIGUE)
			{
				s_canNotKickOffReason = 2;
				return true;
			}
		}
		return false;
	}

	public static int s_canNotKickOffReason;

	/**
	 * The half-time talk (CState 8388608, texts 809..812) for the human side's players on the pitch,
	 * chosen: 0 technique and mind (attack, defence, technique, intelligence) one grade better, 1 the
	 * body (speed, power, stamina) one grade better, 2 a rest (a quarter of the condition they came
	 * with and half of what their actions cost back), 3 nothing.
	 */
	public static void computeHalfMatchInstruct(int choice)
	{
		for (int i = 0; i < 18; i++)
		{
			CPlayer p = CTeam.s_team0.m_players[i];
			// Only players on the pitch (court 0) take the talk.
			if (p.m_court != 0)
			{
				continue;
			}
			if (choice == 0)
			{
				p.updateProperties(-6);
			}
			else if (choice == 1)
			{
				p.updateProperties(-5);
			}
			else if (choice == 2)
			{
				// An m_initFatigue of 40 becomes 30.
				p.m_initFatigue -= p.m_initFatigue >> 2;
				p.m_abFatigue >>= 1;
			}
		}
	}

	// ---- the match loop: set-up, tick, the human side's control, paint ----

	/** chosen: match ticks of a match minute; 90 minutes are 1080 ticks of open play (54 s at 20 frames a second) */
	public static final int MINUTE_TICKS = 12;
	/** The minute each period ends, by s_whichHalf (1, 2 the halves, 3, 4 extra time). */
	private static final int[] PERIOD_END = { 0, 45, 90, 105, 120 };
	/** chosen: the in-match menu key, the left soft key (CTeam reads 4096, 256, 512, 1024 and the arrows) */
	public static final int PAUSE_KEY = 8192;
	/** chosen: goals kept in s_goalInfo a match (CState's results show 20) */
	private static final int GOAL_RECORDS = 40;
	private static final int MATCH_SPRITES = 11;
	private static final int MATCH_VIEW_ID = 12;
	/** chosen: ticks a slide trace stays, a celebration flash lasts */
	private static final int TRACE_TICKS = 40;
	private static final int CELEBRATE_TICKS = 30;
	/** chosen: how far ahead (1/256 units) an arrow key sends the controlled player */
	private static final int RUN_AHEAD = 16384;
	private static final int PITCH_COLOR = 0x3C8C3C;
	private static final int LINE_COLOR = 0xE8E8E8;
	private static final int HUD_MENU_COLOR = 0x1E3C1E;
	private static final int WEATHER_DROPS = 40;
	/** The arrows' direction (0 = -y, 2 = +x), by (right - left + 1) * 3 + (down - up + 1): the screen's up is direction 1 (CTeam's set-piece aim). */
	private static final int[] KEY_DIRS = { 0, 7, 6, 1, -1, 5, 2, 3, 4 };
	/** The centre circle as an octagon, 256 = 1. */
	private static final int[] OCTAGON = { 256, 181, 0, -181, -256, -181, 0, 181 };

	private static int s_periodTicks;
	private static int s_kickOffTeam;
	private static int s_celebrateTicks;
	private static String s_scoreText = "";
	private static int[] s_weatherDrops = new int[WEATHER_DROPS * 2];
	/** True while the human side's s_playerData records (and names) stand in the order of its CPlayer slots. */
	private static boolean s_recordsBySlot;
	/** Each side's last player on the ball in this match (recordGoalInfo). */
	private static CPlayer[] s_lastOwnerOfTeam = new CPlayer[2];
	/** chosen: ticks a pass, shot or tackle key waits for the controlled player to start it */
	private static final int HUMAN_KEY_TICKS = 8;
	private static int s_humanKey;
	private static int s_humanKeyTicks;

	private static void setUpMatch()
	{
		// s_otherTeamIdBack is the opponent's place in the live competition.
		int opponent = s_clIndex[s_otherTeamIdBack];
		s_tempTeamId = (short) opponent;
		// 1. the squads. CPlayer slot k reads squad record k (initProperties), so the human side's
		// records and names follow the rows of its line-up; s_firstSubs keeps each slot's record and
		// s_subs / s_preSubs count slots from here on, as CState's in-match lists read them
		loadTeam(0, s_humanTeamBackUp, 0);
		loadTeam(1, opponent, 0);
		byte[] rows = new byte[540];
		String[] names = new String[30];
		for (int k = 0; k < 30; k++)
		{
			// Row k takes the record of line-up entry s_preSubs[0][k], so CPlayer slot k reads the
			// k-th player of the line-up.
			int rec = s_preSubs[0][k];
			System.arraycopy(s_playerData, rec * 18, rows, k * 18, 18);
			names[k] = playerName[0][rec];
			s_firstSubs[0][k] = (byte) rec;
			s_firstSubs[1][k] = (byte) k;
		}
		System.arraycopy(rows, 0, s_playerData, 0, 540);
		System.arraycopy(names, 0, playerName[0], 0, 30);
		for (int t = 0; t < 2; t++)
		{
			for (int k = 0; k < 30; k++)
			{
				// From here the line-up rows count CPlayer slots 0..29.
				s_subs[t][k] = s_preSubs[t][k] = (byte) k;
			}
		}
		s_recordsBySlot = true;
		// 2. the sprites (the nets' palette before set 3) and the actors' animations
		s_net = 0;
		ASprite.s_anims = new ASprite[MATCH_SPRITES];
		for (int k = 0; k < MATCH_SPRITES; k++)
		{
			ASprite.s_anims[k] = loadSprite("/match" + k, k);
		}
		if (spr_matchView == null)
		{
			spr_matchView = loadSprite("/matchview", MATCH_VIEW_ID);
		}
		for (int i = 0; i < Actor.s_actorCount; i++)
		{
			Actor.s_actors[i].m_anim = ASprite.s_anims[Actor.s_actors[i].m_animID];
		}
		// 3. the kits (chosen: shirt colours from the club number, the skin of each player's record) and the weather
		int shirt0 = s_humanTeamBackUp % 19;
		// A clash of colours moves the opponent to the next one: clubs 19 and 38 both give colour
		// 0, so the opponent wears colour 1.
		int shirt1 = opponent % 19 == shirt0 ? (shirt0 + 1) % 19 : opponent % 19;
		for (int t = 0; t < 2; t++)
		{
			int shirt = t == 0 ? shirt0 : shirt1;
			for (int n = 0; n < s_teamPlayerNum[t]; n++)
			{
				int row = t * 540 + n * 18;
				ASprite.createPal(s_playerData[row + 9] & 0xFF, 19, shirt, shirt, (shirt + 10) % 19, shirt, 20, false, true,
						-1, (s_playerData[row + 14] & 0xFF) % 21);
			}
		}
		initSnow();
		// 4. the sides: team 0 the human one, starting on the left
		CTeam.s_leftTeamID = 0;
		CTeam.s_team0.m_leftSide = true;
		CTeam.s_team1.m_leftSide = false;
		CTeam.s_team0.m_type = 0;
		CTeam.s_team1.m_type = 1;
		CTeam.s_homeTeamID = s_isHumanInHome ? 0 : 1;
		CTeam.s_awayTeamID = 1 - CTeam.s_homeTeamID;
		for (int t = 0; t < 2; t++)
		{
			CTeam tt = CTeam.s_teams[t];
			tt.m_GK = tt.m_players[0];
			tt.m_goals = 0;
			tt.m_morale = 0;
			tt.m_moraleState = 0;
			tt.m_potentialPlayer = null;
			for (int i = 0; i < 18; i++)
			{
				CPlayer p = tt.m_players[i];
				p.m_ownNumber = i;
				// Slots 0..10 start on the pitch, 11..17 on the bench.
				p.m_court = i <= 10 ? 0 : 1;
				p.m_card = 0;
				p.m_isFocus = false;
				for (int j = 0; j < 4; j++)
				{
					// Each player's four effect records (8 bytes each) start empty.
					p.m_playerEffects[j << 3] = -1;
				}
			}
		}
		// 5. formations and tactics
		CTeam.s_team0.loadFormation(Team0selForm);
		CState.loadMyTeamTactic();
		CTeam.s_team1.loadFormation(Team1selForm);
		initialTeamTactic(1, opponent);
		initialPlayerTactic(1);
		// 6. abilities and condition
		for (int t = 0; t < 2; t++)
		{
			for (int i = 0; i < 18; i++)
			{
				CTeam.s_teams[t].m_players[i].initProperties();
				CTeam.s_teams[t].m_players[i].initFatigue(0);
			}
		}
		// 7. the counters (s_tickCounter runs on, so the players' and the ball's timers of an earlier match are past)
		for (int t = 0; t < 2; t++)
		{
			for (int k = 0; k < 13; k++)
			{
				s_techStats[t][k] = 0;
			}
		}
		clearGoalInfo();
		s_lastOwnerOfTeam[0] = null;
		s_lastOwnerOfTeam[1] = null;
		s_whichHalf = 1;
		s_periodTicks = 0;
		s_currMinute = 1;
		s_startIndexOfReplay = 0;
		s_endIndexOfReplay = 0;
		clearShortArray(s_replayOfFrame, (short) 0);
		s_needReplay = false;
		s_autoReplay = true;
		s_isflashFrameGoal = false;
		s_flashFrameTcikCount = 0;
		s_flashInfoShootOrPass = 0;
		s_CelebrateFlashFrameInfo = 0;
		s_haveFlashFrameInfo = 0;
		s_celebrateTicks = 0;
		s_needDrawSfx = false;
		s_isChangeToMatchView = false;
		s_aiPerformFrequence = 1;
		s_isPause = false;
		for (int i = 0; i < 10; i++)
		{
			// All ten slide traces start expired.
			s_slideTraceData[(i << 2) + 1] = TRACE_TICKS;
		}
		CTeam.s_replayFinish = false;
		CTeam.s_periodSwitching = false;
		CTeam.s_foulPlayer = null;
		CTeam.s_injuredPlayer = null;
		CTeam.s_offsidePlayer = null;
		s_matchTeamShortName[0] = s_teamShortName[s_humanTeamBackUp];
		s_matchTeamShortName[1] = s_teamShortName[opponent];
		refreshScoreImg();
		// the menu player waits by the coach on the touchline, the referee by the centre circle
		Actor.s_menuPlayer.m_posX = Actor.s_coach.m_posX - 17920;
		Actor.s_menuPlayer.m_posY = Actor.s_coach.m_posY;
		Actor.s_menuPlayer.m_vX = 0;
		Actor.s_menuPlayer.m_vY = 0;
		Actor.s_referee.m_posX = 0;
		Actor.s_referee.m_posY = -30720;
		// 8., 9. the kick-off (chosen: by lot; the other side kicks off the second half)
		s_kickOffTeam = random(0, 1);
		CTeam.setMatchState(2, s_kickOffTeam, 0, 0);
		gameStatus = 4;
		s_ifUpdateBg = true;
		// The camera jumps to the ball for the first frame.
		setNormalCamera(true);
		updateCamera(true);
	}

	/** The human side's squad records back in their own order (loadTeam), once the match is over. */
	private static void restoreSquadRecords()
	{
		if (s_recordsBySlot)
		{
			// loadTeam rebuilds the records in roster order.
			loadTeam(0, s_humanTeamBackUp, 0);
			s_recordsBySlot = false;
		}
	}

	private static void swapEnds()
	{
		CTeam.s_leftTeamID = 1 - CTeam.s_leftTeamID;
		CTeam.s_team0.m_leftSide = !CTeam.s_team0.m_leftSide;
		CTeam.s_team1.m_leftSide = !CTeam.s_team1.m_leftSide;
	}

	/** The end of the match: the menus again, on the results (264) unless the shoot-out opened them. */
	private static void endMatch()
	{
		restoreSquadRecords();
		for (int i = 0; i < Actor.s_actorCount; i++)
		{
			// The actors drop the match sprites so that ASprite.s_anims can be freed.
			Actor.s_actors[i].m_anim = null;
		}
		ASprite.s_anims = null;
		s_isPause = false;
		gameStatus = 0;
		menuStatusAfterLoad = -1;
		if (CState.s_curState != 264)
		{
			CState.changeMenuState(264);
		}
	}

	/** One frame while gameStatus is 4: the pause key, or a tick and its picture. */
	private static void matchFrame()
	{
		// no pause once the final whistle has gone (the shoot-out may have opened the results already)
		if (haveKeyPressed(PAUSE_KEY) && !(CTeam.s_matchState == 9 && canEndMatch()))
		{
			// A paused frame does not tick; the in-match menu (8388608) takes over.
			s_isPause = true;
			gameStatus = 2;
			CState.changeMenuState(8388608);
			CState.s_isFakeMatchSecondStart = -1;
			return;
		}
		matchTick();
		// A tick that left the match (a break, the replay or its end) draws nothing; the menus
		// draw the next frame.
		if (gameStatus == 4)
		{
			drawMatch();
		}
	}

	/** One match tick, in the order of the code below. */
	private static void matchTick()
	{
		s_tickCounter++;
		if (CTeam.s_periodSwitching)
		{
			CTeam.updatePeriodSwitch();
		}
		// true: this tick only places, aims or hands over (CTeam.updatePlacement)
		boolean hold = CTeam.updatePlacement();
		if (gameStatus != 4)
		{
			// a break, the goal's replay or the end of the match took over
			return;
		}
		if (!hold)
		{
			// the cheat's card (keys 1 and 7 in CState's player lists while paused), in open play: in a
			// match row r of those lists is CPlayer slot r (setUpMatch, computePlayerChange)
			if (bDbgCradType != 0 && CTeam.s_matchState == 0)
			{
				CTeam.s_teams[bDbgCardTeam].m_players[bDbgCardPlayerID].doFoul(bDbgCradType);
				bDbgCradType = 0;
			}
			CTeam.updateInfo();
			// With s_aiPerformFrequence 1 the team AI runs every tick; with n, every n-th tick.
			if (s_tickCounter % s_aiPerformFrequence == 0)
			{
				CTeam.s_team0.updateTeamAI();
				CTeam.s_team1.updateTeamAI();
			}
			// After the team AI and before the players' own AI and movement.
			humanControl();
			for (int t = 0; t < 2; t++)
			{
				for (int i = 0; i <= 10; i++)
				{
					CTeam.s_teams[t].m_players[i].updatePlayerAI();
				}
			}
			Actor.s_football.updateBallAI();
			Actor.s_football.updatePos();
			for (int t = 0; t < 2; t++)
			{
				for (int i = 0; i < 18; i++)
				{
					if (CTeam.s_teams[t].m_players[i].m_court == 0)
					{
						CTeam.s_teams[t].m_players[i].updatePos();
					}
				}
			}
			Actor.s_menuPlayer.updatePos();
			// After every position update, so players pushed apart are drawn where they end up.
			CPlayer.shoveAll();
			if (CPlayer.s_ballOwner != null)
			{
				s_techStats[CPlayer.s_ballOwner.m_myTeam.m_ID][8]++;
				// Possession ticks count in statistic 8, and each side's last owner is kept for
				// recordGoalInfo.
				s_lastOwnerOfTeam[CPlayer.s_ballOwner.m_myTeam.m_ID] = CPlayer.s_ballOwner;
			}
			runClock();
		}
		for (int i = 0; i < Actor.s_actorCount; i++)
		{
			Actor.s_actors[i].nextFrame();
		}
		updateMatchEffects();
		updateCamera(false);
		saveReplayFrame();
	}

	/** The clock runs in open play; at the end of a period the referee whistles (CTeam state 9). */
	private static void runClock()
	{
		if (s_whichHalf >= 5 || CTeam.s_matchState != 0)
		{
			return;
		}
		int start = PERIOD_END[s_whichHalf - 1];
		int end = PERIOD_END[s_whichHalf];
		s_periodTicks++;
		// The minute comes from the period's ticks: 60 ticks into the second half is minute 45 + 5
		// + 1 = 51, never past the period's end.
		s_currMinute = limit(start + s_periodTicks / MINUTE_TICKS + 1, start + 1, end);
		for (int t = 0; t < 2; t++)
		{
			for (int i = 0; i < 18; i++)
			{
				if (CTeam.s_teams[t].m_players[i].m_court == 0)
				{
					CTeam.s_teams[t].m_players[i].updateFatigue(s_currMinute);
				}
			}
		}
		// A 45-minute half lasts 540 ticks; each half of extra time lasts 180.
		if (s_periodTicks >= (end - start) * MINUTE_TICKS)
		{
			CTeam.setMatchState(9, CTeam.s_leftTeamID, Actor.s_football.m_posX, Actor.s_football.m_posY);
		}
	}

	/**
	 * The human side (team 0) as far as CPlayer has entry points: its player on the ball, else its
	 * outfield player nearest the ball, is the focus player; in open play the arrows run him, and with
	 * the ball FIRE passes, '#' plays a long pass and '0' shoots (the keys of CTeam's set pieces);
	 * without it, while the other side has the ball, FIRE tackles and '0' slides in.
	 */
	private static void humanControl()
	{
		CPlayer owner = CPlayer.s_ballOwner;
		CPlayer f = owner != null && owner.m_myTeam == CTeam.s_team0 ? owner : CPlayer.findNearestToBallInTeam(0, false);
		for (int i = 0; i < 18; i++)
		{
			CTeam.s_team0.m_players[i].m_isFocus = CTeam.s_team0.m_players[i] == f;
		}
		CPlayer.s_focusPlayer = f;
		if (f == null || CTeam.s_matchState != 0 || s_whichHalf == 5)
		{
			s_humanKey = 0;
			return;
		}
		int sx = ((keyCurrent & 4) != 0 ? 1 : 0) - ((keyCurrent & 64) != 0 ? 1 : 0);
		int sy = ((keyCurrent & 16) != 0 ? 1 : 0) - ((keyCurrent & 1) != 0 ? 1 : 0);
		// Up alone gives 1, right 3, down 5, left 7, right with up 2. No arrow gives -1, and the
		// player is not run.
		int dir = KEY_DIRS[(sx + 1) * 3 + sy + 1];
		if (dir >= 0)
		{
			CPlayer.parseVector(RUN_AHEAD, dir);
			f.runTo(f.m_posX + CPlayer.s_vectorX, f.m_posY + CPlayer.s_vectorY, false);
		}
		// a pass, long pass, shot or tackle key waits up to HUMAN_KEY_TICKS ticks for the player to
		// start it (the team AI stands him each tick, and a turn or a trap comes first)
		int pressed = keyPressed & 256;
		// FIRE wins over '#' (512), which wins over '0' (1024).
		if (pressed == 0)
		{
			pressed = keyPressed & 512;
		}
		if (pressed == 0)
		{
			pressed = keyPressed & 1024;
		}
		boolean first = pressed != 0;
		if (first)
		{
			s_humanKey = pressed;
			s_humanKeyTicks = HUMAN_KEY_TICKS;
		}
		boolean theirs = owner != null && owner.m_myTeam != CTeam.s_team0;
		int cs = f.m_currState;
		// The key is dropped when its time is up, when the focus player lacks the ball while his
		// own side has it, or when he is already in the action's states.
		if (s_humanKey == 0 || --s_humanKeyTicks < 0 || (f != owner && !theirs) || (f == owner ? cs >= 2 && cs <= 4 : cs == 5 || cs == 6))
		{
			s_humanKey = 0;
			return;
		}
		// The arrows aim the action; without them he plays it the way he faces.
		int aim = dir >= 0 ? dir : f.m_currDir;
		if (f == owner)
		{
			// the keeper holding the ball (state 8) only kicks it out, as a long pass
			if (s_humanKey == 256 && cs != 8)
			{
				if (!f.selectPassPoint(aim, 0))
				{
					// With no team-mate in that direction, the pass goes to a point 100 units
					// ahead.
					CPlayer.parseVector(25600, aim);
					CPlayer.s_passPointX = f.m_posX + CPlayer.s_vectorX;
					CPlayer.s_passPointY = f.m_posY + CPlayer.s_vectorY;
				}
				// The fatigue cost and the statistic count only on the press's first tick, not on
				// the retries.
				if (first)
				{
					f.addFatigue(3);
					f.m_passTick++;
				}
				f.pass(CPlayer.s_passPointX, CPlayer.s_passPointY, CPlayer.s_passPlayerNumber);
			}
			else if (s_humanKey == 512 || cs == 8)
			{
				if (!f.selectPassPoint(aim, 1))
				{
					f.selectPassPoint(aim, 3);
				}
				if (first)
				{
					f.addFatigue(4);
					f.m_longpassTick++;
				}
				f.longPass(CPlayer.s_passPointX, CPlayer.s_passPointY, 5120);
			}
			else
			{
				if (first)
				{
					f.addFatigue(5);
					f.m_shootTick++;
				}
				f.shoot(random(0, 13312));
			}
		}
		else if (s_humanKey == 256)
		{
			if (first)
			{
				f.addFatigue(6);
				f.m_tackleTick++;
			}
			f.tackle();
		}
		else if (s_humanKey == 1024)
		{
			if (first)
			{
				f.addFatigue(10);
				f.m_slideTick++;
			}
			f.slideTackle();
		}
	}

	/** Ages the slide traces and the players' effects, ends the power-shot sprite and the flashes. */
	private static void updateMatchEffects()
	{
		for (int i = 0; i < 10; i++)
		{
			if (s_slideTraceData[(i << 2) + 1] < TRACE_TICKS)
			{
				s_slideTraceData[(i << 2) + 1]++;
			}
		}
		for (int t = 0; t < 2; t++)
		{
			for (int i = 0; i < 18; i++)
			{
				byte[] e = CTeam.s_teams[t].m_players[i].m_playerEffects;
				for (int k = 0; k < 32; k += 8)
				{
					// An effect of type 7 lasts the ticks in its byte 2, then frees its record.
					if (e[k] == 7 && --e[k + 2] <= 0)
					{
						e[k] = -1;
					}
				}
			}
		}
		if (s_needDrawSfx && Actor.s_sfx.m_actionOver)
		{
			s_needDrawSfx = false;
		}
		if (s_flashFrameTcikCount > 0)
		{
			s_flashFrameTcikCount--;
		}
		if (CTeam.s_matchState != 0)
		{
			s_flashInfoShootOrPass = 0;
		}
		if (s_CelebrateFlashFrameInfo != 0 && ++s_celebrateTicks > CELEBRATE_TICKS)
		{
			s_CelebrateFlashFrameInfo = 0;
			s_celebrateTicks = 0;
		}
		// there is no other view to switch back from
		s_isChangeToMatchView = false;
	}

	/** The match picture: pitch, actors back to front, effects, weather, arrows and HUD. */
	private static void drawMatch()
	{
		drawPitch(s_camX, s_camY);
		s_ifUpdateBg = false;
		boolean ballAfterNets = Actor.isNetRenderedBeforeBall();
		int n = 0;
		for (int i = 0; i < Actor.s_actorCount; i++)
		{
			Actor a = Actor.s_actors[i];
			// the ball draws its height arrow; the others are drawn below, or placed nowhere
			if (a == Actor.s_arrow3 || a == Actor.s_sfx || a == Actor.s_arrow6 || a == Actor.s_arrowVert
					|| a == Actor.s_flag || a == Actor.s_reporter1 || a == Actor.s_reporter2)
			{
				continue;
			}
			a.toScreen(s_camX, s_camY);
			if (!a.m_inCamera)
			{
				continue;
			}
			// Insertion into s_inCameraActors kept sorted by drawOrder: lower level first, then
			// the higher screen y.
			int key = drawOrder(a, ballAfterNets);
			int j = n++;
			while (j > 0 && drawOrder(Actor.s_inCameraActors[j - 1], ballAfterNets) > key)
			{
				Actor.s_inCameraActors[j] = Actor.s_inCameraActors[j - 1];
				j--;
			}
			Actor.s_inCameraActors[j] = a;
		}
		Actor.s_inCameraActorCount = n;
		for (int i = 0; i < n; i++)
		{
			Actor.s_inCameraActors[i].draw(g, s_camX, s_camY);
		}
		g.setClip(0, 18, 240, 220);
		ASprite fx = ASprite.s_anims[7];
		for (int i = 0; i < 40; i += 4)
		{
			if (s_slideTraceData[i + 1] < TRACE_TICKS)
			{
				fx.PaintAFrame(g, s_slideTraceData[i] & 63, 0, s_slideTraceData[i + 2] - s_camX, s_slideTraceData[i + 3] - s_camY,
						(s_slideTraceData[i] & 64) != 0 ? 1 : 0, 0, 0);
			}
		}
		for (int t = 0; t < 2; t++)
		{
			for (int i = 0; i < 18; i++)
			{
				byte[] e = CTeam.s_teams[t].m_players[i].m_playerEffects;
				for (int k = 0; k < 32; k += 8)
				{
					if (e[k] == 7)
					{
						int naf = fx._anims_naf[e[k + 1]] & 0xFF;
						fx.PaintAFrame(g, e[k + 1], limit(naf - e[k + 2], 0, naf - 1),
								((e[k + 4] & 0xFF) | (e[k + 5] & 0xFF) << 8) - s_camX,
								((e[k + 6] & 0xFF) | (e[k + 7] & 0xFF) << 8) - s_camY, 0, 0, 0);
					}
				}
			}
		}
		if (s_needDrawSfx)
		{
			Actor.s_sfx.draw(g, s_camX, s_camY);
		}
		// the controlled player's arrow; the set-piece target while the human side aims
		CPlayer f = CPlayer.s_focusPlayer;
		if (f != null && f.m_court == 0 && CTeam.s_matchState == 0)
		{
			Actor.s_arrow6.m_screenX = f.m_screenX;
			Actor.s_arrow6.m_screenY = f.m_screenY + Actor.PLAYER_ACTIVE_BOX[1] - 4;
			Actor.s_arrow6.draw(g, s_camX, s_camY);
		}
		if (CTeam.s_matchState != 0 && !CTeam.s_placementByCPU && CTeam.s_period >= 6 && CTeam.s_period <= 10)
		{
			Actor.s_arrowVert.m_screenX = CTeam.s_placementScreenCursorX;
			Actor.s_arrowVert.m_screenY = CTeam.s_placementScreenCursorY;
			Actor.s_arrowVert.draw(g, s_camX, s_camY);
		}
		drawWeather();
		drawMatchInterface(0);
	}

	/** Level, then the screen y; the ball after the nets when the net is drawn first. */
	private static int drawOrder(Actor a, boolean ballAfterNets)
	{
		if (a == Actor.s_football && ballAfterNets)
		{
			// 0x1FFFF sorts the ball after every actor of levels 0 and 1.
			return 0x1FFFF;
		}
		return (a.m_level << 16) + limit(a.m_screenY, 0, 0xFFFE);
	}

	/** The pitch of the match view, its top-left at map px (camX, camY): grass, lines and goal frames. */
	public static void drawPitch(int camX, int camY)
	{
		g.setClip(0, 18, 240, 220);
		g.setColor(PITCH_COLOR);
		g.fillRect(0, 18, 240, 220);
		g.setColor(LINE_COLOR);
		for (int s = -1; s <= 1; s += 2)
		{
			// In world units of 1/256, the touchlines are at y ±86016 (336) and the goal lines at
			// x ±135168 (528).
			int gx = s * 135168;
			pitchLine(-135168, s * 86016, 0, 135168, s * 86016, 0, camX, camY);
			pitchLine(gx, -86016, 0, gx, 86016, 0, camX, camY);
			// the penalty and goal areas (CTeam.isPointInMyFBZ and its small box)
			for (int b = 0; b < 2; b++)
			{
				// The penalty area reaches x ±91648 and y ±48384, the goal area x ±109568 and y
				// ±12800.
				int bx = s * (b == 0 ? 91648 : 109568);
				int by = b == 0 ? 48384 : 12800;
				pitchLine(gx, -by, 0, bx, -by, 0, camX, camY);
				pitchLine(bx, -by, 0, bx, by, 0, camX, camY);
				pitchLine(bx, by, 0, gx, by, 0, camX, camY);
			}
			// posts, crossbar and the back of the net (Actor.isBallInCage)
			int nx = s * 139776;
			pitchLine(gx, -9216, 0, gx, -9216, 11776, camX, camY);
			pitchLine(gx, 9216, 0, gx, 9216, 11776, camX, camY);
			pitchLine(gx, -9216, 11776, gx, 9216, 11776, camX, camY);
			pitchLine(nx, -9216, 0, nx, 9216, 0, camX, camY);
			pitchLine(gx, -9216, 11776, nx, -9216, 0, camX, camY);
			pitchLine(gx, 9216, 11776, nx, 9216, 0, camX, camY);
		}
		pitchLine(0, -86016, 0, 0, 86016, 0, camX, camY);
		for (int d = 0; d < 8; d++)
		{
			int e = (d + 1) & 7;
			// The octagon's x is OCTAGON[d] and its y the entry six steps on, a quarter turn; the
			// radius is 90 units.
			pitchLine(90 * OCTAGON[d], 90 * OCTAGON[(d + 6) & 7], 0, 90 * OCTAGON[e], 90 * OCTAGON[(e + 6) & 7], 0, camX, camY);
		}
		g.setClip(0, 0, 240, 298);
	}

	private static void pitchLine(int x1, int y1, int z1, int x2, int y2, int z2, int camX, int camY)
	{
		pos3DTo2D(x1, y1, z1);
		int sx = s_pos2Dx - camX;
		int sy = s_pos2Dy - camY;
		pos3DTo2D(x2, y2, z2);
		g.drawLine(sx, sy, s_pos2Dx - camX, s_pos2Dy - camY);
	}

	/** Snow (s_weather 1) or rain (2) over the match view, thicker with s_rainAmout. */
	private static void drawWeather()
	{
		if (s_weather != 1 && s_weather != 2)
		{
			return;
		}
		boolean rain = s_weather == 2;
		// The number of drops drawn grows with s_rainAmout: 12 at 0, all 40 from 700.
		int n = Math.min(WEATHER_DROPS * (300 + s_rainAmout) / 1000, WEATHER_DROPS);
		g.setClip(0, 18, 240, 220);
		g.setColor(rain ? 0xC0C0FF : 0xFFFFFF);
		for (int i = 0; i < n; i++)
		{
			int x = s_weatherDrops[i << 1] + (rain ? -2 : random(-1, 1));
			int y = s_weatherDrops[(i << 1) + 1] + (rain ? 9 : 2);
			if (y > 237)
			{
				y = 18;
				x = random(0, 239);
			}
			// Drops that drift off one side come in at the other.
			x = (x + 240) % 240;
			s_weatherDrops[i << 1] = x;
			s_weatherDrops[(i << 1) + 1] = y;
			if (rain)
			{
				g.drawLine(x, y, x - 2, y + 6);
			}
			else
			{
				g.fillRect(x, y, 2, 2);
			}
		}
		g.setClip(0, 0, 240, 298);
	}

	// ---- club: training, staff, transfers, finance, records ----

	/** String ids of the training cards' names: 9 basic cards, then the 16 coach specialty cards. */
	private static final int[] CARD_NAMES = { 994, 995, 996, 997, 998, 999, 1000, 1001, 1002, 1003, 1004, 1005, 1006, 1007, 1008, 1009, 1010, 1011, 1012, 1013, 1014, 1015, 1016, 1017, 1018 };
	/** The combined cards: three basic cards each. */
	private static final byte[][] CARD_COMBINE = { { 0, 1, 2 }, { 3, 4, 5 }, { 6, 7, 8 }, { 0, 3, 6 }, { 1, 4, 7 }, { 2, 5, 8 } };

	public static void loadTrainingData()
	{
		s_cardInfo = CARD_NAMES;
		s_cardCombine = CARD_COMBINE;
		s_cardPerWeek = new byte[8][12];
		for (int w = 0; w < 8; w++)
		{
			// The plan is copied out of s_myTeamData; saveMyTeamInfo copies it back.
			System.arraycopy(s_myTeamData, 16 + w * 12, s_cardPerWeek[w], 0, 12);
		}
	}

	public static void freeTrainingData()
	{
		s_cardInfo = null;
		s_cardCombine = null;
		s_cardPerWeek = null;
		spr_MenuTrainingCards = null;
	}

	/**
	 * Chosen: the training points a card gives each attribute in the order of s_rsPlayerInfo 4..11
	 * (attack, defence, speed, stamina, power, technique, reaction, intelligence). Cards 0..7 train
	 * one attribute, 8 is recovery (no points, condition back); 9..24 are the 16 coach specialties.
	 */
	private static final byte[][] CARD_GAIN =
	{
		{ 3, 0, 0, 0, 0, 1, 0, 0 }, { 0, 3, 0, 0, 1, 0, 0, 0 }, { 0, 0, 3, 1, 0, 0, 0, 0 },
		{ 0, 0, 1, 3, 0, 0, 0, 0 }, { 0, 1, 0, 0, 3, 0, 0, 0 }, { 1, 0, 0, 0, 0, 3, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 3, 1 }, { 0, 0, 0, 0, 0, 0, 1, 3 }, { 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 5, 0, 0, 0, 0, 2, 0, 0 }, { 0, 5, 0, 0, 2, 0, 0, 0 }, { 0, 0, 5, 2, 0, 0, 0, 0 },
		{ 0, 0, 0, 5, 2, 0, 0, 0 }, { 0, 2, 0, 0, 5, 0, 0, 0 }, { 0, 0, 0, 0, 0, 5, 0, 2 },
		{ 0, 2, 0, 0, 0, 0, 5, 0 }, { 0, 0, 0, 0, 0, 2, 0, 5 }, { 3, 0, 3, 0, 0, 0, 0, 0 },
		{ 0, 3, 0, 0, 0, 0, 3, 0 }, { 0, 0, 3, 0, 0, 3, 0, 0 }, { 3, 0, 0, 0, 3, 0, 0, 0 },
		{ 0, 0, 0, 3, 0, 0, 0, 3 }, { 0, 3, 0, 0, 0, 0, 0, 3 }, { 1, 1, 1, 1, 1, 1, 1, 1 },
		{ 0, 2, 0, 0, 1, 0, 4, 0 }
	};
	/** Chosen: a card's cost (k) for the day slot it is played: basic 10, recovery 5, specialty 25. */
	private static final byte[] CARD_COST = { 10, 10, 10, 10, 10, 10, 10, 10, 5, 25, 25, 25, 25, 25, 25, 25, 25, 25, 25, 25, 25, 25, 25, 25, 25 };
	/** The recovery card, and the condition it gives back. */
	private static final int CARD_RECOVERY = 8;
	private static final int RECOVERY_CONDITION = 10;
	/** The week's plan while the day's training reads it from s_myTeamData. */
	private static byte[] s_trainingWeek = new byte[12];

	/**
	 * The cards (0..24) of a week's plan, -1 where a slot is empty: slot 1 above 25 is a combined
	 * card whose three parts are in s_cardCombine[v - 1 - 24].
	 */
	private static int weekCard(byte[] plan, int slot)
	{
		// The three slot bytes hold card + 1, 0 for an empty slot. A plan[1] above 25 marks a
		// combined card: 27 reads as s_cardCombine[2], the cards 6, 7 and 8.
		int combined = plan[1] - 1;
		if (combined > 24)
		{
			byte[][] parts = s_cardCombine != null ? s_cardCombine : CARD_COMBINE;
			return combined - 24 < parts.length ? parts[combined - 24][slot] : -1;
		}
		int card = plan[slot] - 1;
		return card >= 0 && card < CARD_GAIN.length ? card : -1;
	}

	/** Fills plan[3..10] with the week's points per attribute and plan[11] with its cost (k). */
	private static void computeWeek(byte[] plan)
	{
		int cost = 0;
		for (int i = 0; i < 8; i++)
		{
			plan[3 + i] = 0;
		}
		for (int slot = 0; slot < 3; slot++)
		{
			int card = weekCard(plan, slot);
			if (card < 0)
			{
				continue;
			}
			// Worked for row 1 (cards 3, 4, 5): 30 k and points {1, 1, 1, 3, 3, 3, 0, 0}, which
			// the combination bonus makes {2, 2, 2, 4, 4, 4, 0, 0}.
			cost += CARD_COST[card];
			for (int i = 0; i < 8; i++)
			{
				plan[3 + i] += CARD_GAIN[card][i];
			}
		}
		if (plan[1] - 1 > 24)
		{
			// the three parts played together: a point more on each attribute they train
			for (int i = 0; i < 8; i++)
			{
				if (plan[3 + i] > 0)
				{
					plan[3 + i]++;
				}
			}
		}
		plan[11] = (byte) cost;
	}

	public static void calulateCardPerWeekAttribute(int week)
	{
		computeWeek(s_cardPerWeek[week]);
	}

	/** The highest value (at most 99) training brings an attribute to: 60 + 3 * potential (rs byte 13 low nibble). */
	private static int trainingCeiling(int id)
	{
		// Potential 10 gives 90; 13 and above give 99.
		return Math.min(60 + 3 * (getPlayerStats(id, 13) & 0xF), 99);
	}

	/** Training speed by age: 4 up to 21, 3 up to 24, 2 up to 28, 1 up to 31, then 0. */
	private static int trainingAgeFactor(int id)
	{
		int age = getPlayerAge(id);
		return age <= 21 ? 4 : age <= 24 ? 3 : age <= 28 ? 2 : age <= 31 ? 1 : 0;
	}

	public static void computePlayerTraining(int daySlot)
	{
		// The saved plan (s_myTeamData 16..111, 12 bytes a week) is played: week w on day slot w
		// of every month. Its cost is paid out of the club's money.
		System.arraycopy(s_myTeamData, 16 + (daySlot & 7) * 12, s_trainingWeek, 0, 12);
		// The day's figures are worked out again from the cards, not taken from the stored bytes
		// 3..11.
		computeWeek(s_trainingWeek);
		if (s_trainingWeek[11] == 0)
		{
			// A week without cards costs nothing and trains no one.
			return;
		}
		s_moneyUsed += s_trainingWeek[11];
		boolean recovery = false;
		int points = 0;
		for (int slot = 0; slot < 3; slot++)
		{
			recovery |= weekCard(s_trainingWeek, slot) == CARD_RECOVERY;
		}
		for (int i = 0; i < 8; i++)
		{
			points += s_trainingWeek[3 + i];
		}
		// the hired coaches' levels (coach record byte 3, 0..5) speed training up: 10 + levels
		int coaching = 10;
		if (s_coachInfo == null)
		{
			loadScoutAndCoachInfo();
		}
		for (int k = 0; k < 4; k++)
		{
			int coach = s_myTeamData[594 + k];
			if (coach >= 0 && coach * COACH_SIZE < s_coachInfo.length)
			{
				coaching += s_coachInfo[coach * COACH_SIZE + 3];
			}
		}
		for (int slot = 0; slot < 30; slot++)
		{
			int id = getPlayerID(s_humanTeamBackUp, slot);
			if (id == -1 || (id & 0x8000) != 0 || ((getPlayerStats(id, 13) >> 4) & 0xF) >= 5)
			{
				// empty, loaned out or injured
				continue;
			}
			int ceiling = trainingCeiling(id);
			// Worked: 4 points for an attribute, potential 10, age 22 (factor 3) and coaching 13
			// give a pace of 14 * 3 * 13 = 546. That is a chance of 2184 in 20000 (about 11 %) a
			// day, and 1092 once the ceiling is reached. A player over 31 has pace 0 and never
			// gains.
			int pace = ((getPlayerStats(id, 13) & 0xF) + 4) * trainingAgeFactor(id) * coaching;
			for (int i = 0; i < 8; i++)
			{
				int att = getPlayerAtt(id, i);
				// chance per 20000 of a point this day, at most a quarter, halved from the
				// potential's ceiling on
				int chance = Math.min(s_trainingWeek[3 + i] * pace, 5000) >> ((att & 0x7F) < ceiling ? 0 : 1);
				if ((att & 0x7F) < 99 && random(0, 19999) < chance)
				{
					setPlayerAtt(id, i, (att & 0x80) | ((att & 0x7F) + 1));
				}
			}
			// Every three points of the week cost a point of condition, 10 at most; a recovery
			// card gives 10 back.
			int condition = getPlayerStats(id, 14) - Math.min(points / 3, 10);
			if (recovery)
			{
				condition += RECOVERY_CONDITION;
			}
			setPlayerStats(id, limit(condition, 0, 100), 14, false);
		}
	}

	/**
	 * The clubs whose id & 7 equals the day slot are handled, so each club once every 8 slots (a
	 * month).
	 */
	public static void autoTraining(int daySlot)
	{
		// Once a month for each club (club & 7 == day slot): the other clubs' young players grow
		// towards their ceiling, and everybody's abilities fade after 30 (the physical ones
		// faster), the human club's too.
		for (int team = daySlot & 7; team < s_totalTeamCount; team += 8)
		{
			for (int slot = 0; slot < 30; slot++)
			{
				int id = getPlayerID(team, slot);
				if (id == -1 || (id & 0x8000) != 0)
				{
					continue;
				}
				int age = getPlayerAge(id);
				int grow = team == s_humanTeamBackUp ? 0 : trainingAgeFactor(id) * 8;
				int ceiling = trainingCeiling(id);
				for (int i = 0; i < 8; i++)
				{
					int att = getPlayerAtt(id, i);
					int v = att & 0x7F;
					// Over 30, each year fades speed, stamina and power (attributes 2..4) 5 % a
					// step and the others 2 %; 20 is the floor.
					int fade = age <= 30 ? 0 : (age - 30) * (i >= 2 && i <= 4 ? 5 : 2);
					// A computer club's player of 21 or younger grows with a 32 % chance per
					// attribute; the human's players grow only by training.
					if (v < ceiling && random(0, 99) < grow)
					{
						v++;
					}
					else if (v > 20 && random(0, 99) < fade)
					{
						v--;
					}
					setPlayerAtt(id, i, (att & 0x80) | v);
				}
			}
		}
	}

	public static void comPlayerStatePerHWeek()
	{
		// Every player, each day slot (a half-week): condition comes back, an injury counts down
		// (status 5 + half-weeks left; 5 heals to the normal status 2), and a morale of 0, 1 or 3
		// settles back to 2 now and then (4, a player who wants to talk, stays until talked to).
		for (int id = 0; id < s_totalPlayerCount; id++)
		{
			int b = getPlayerStats(id, 13);
			int status = (b >> 4) & 0xF;
			if (status >= 5)
			{
				// Status 7 counts down to 6, then 5, then heals to 2.
				status = status == 5 ? 2 : status - 1;
			}
			else if (status != 2 && status != 4 && random(0, 9) == 0)
			{
				status = 2;
			}
			setPlayerStats(id, (status << 4) | (b & 0xF), 13, false);
			int condition = getPlayerStats(id, 14);
			if (condition < 100)
			{
				// Condition returns 4 + stamina / 25 a half-week, 7 for stamina 75, up to 100.
				condition += 4 + (getPlayerAtt(id, 3) & 0x7F) / 25;
				setPlayerStats(id, Math.min(condition, 100), 14, false);
			}
		}
	}

	/** Path string id and sprite id of the training cards: modules 0..24 are the cards, CARD_W x CARD_H each. */
	private static final int STR_CARD_SPRITE = 1152;
	private static final int CARD_SPRITE_ID = 13;
	private static final int CARD_W = 30;
	private static final int CARD_H = 36;
	/** Cursor of the card-selection popup, and its entries: -1 (empty the slot), then the cards the club can use. */
	private static int s_cardSelectIndex;
	private static int[] s_cardChoices = new int[26];

	public static void InitCardSprite()
	{
		if (spr_MenuTrainingCards == null)
		{
			spr_MenuTrainingCards = loadSprite(getString(STR_CARD_SPRITE), CARD_SPRITE_ID);
		}
	}

	/** A card (0..24) or -1 in a 30 x 36 cell: the card's module in a frame, or an empty frame. */
	private static void drawCardCell(int card, int x, int y, int color)
	{
		if (card >= 0)
		{
			spr_MenuTrainingCards.PaintModule(g, card, x, y, 0);
		}
		g.setColor(color);
		g.drawRect(x, y, CARD_W - 1, CARD_H - 1);
	}

	/** The name and the cost (k a slot) of a card, or of an empty slot, in the help line. */
	private static void drawCardHelp(int card, int monthCost)
	{
		CState.drawGirlHelp((card < 0 ? "-" : getString(s_cardInfo[card]) + " " + kMoney(CARD_COST[card])) + "^" + kMoney(monthCost));
	}

	/** The training points the month's plan (weeks 0..7) gives attribute i. */
	private static int monthPoints(int i)
	{
		int n = 0;
		for (int w = 0; w < 8; w++)
		{
			n += s_cardPerWeek[w][3 + i];
		}
		return n;
	}

	/** The string id of attribute i (s_rsPlayerInfo 4 + i) as the player screen names it. */
	private static int attributeName(int i)
	{
		for (int j = 0; j < CState.REORDER_ATTRIBUTE.length; j++)
		{
			if (CState.REORDER_ATTRIBUTE[j] == i)
			{
				return CState.STR_ATTRIBUTE[j];
			}
		}
		return CState.STR_ATTRIBUTE[0];
	}

	/**
	 * Puts card (or -1, empty) in slot of week: a combined week is first broken up into its parts;
	 * three slots that hold the parts of a combination then become that combined card (slot 1 =
	 * 25 + row, which weekCard reads as s_cardCombine[row]).
	 */
	private static void setPlanCard(int week, int slot, int card)
	{
		byte[] plan = s_cardPerWeek[week];
		int p0 = weekCard(plan, 0);
		int p1 = weekCard(plan, 1);
		int p2 = weekCard(plan, 2);
		// A combined week is first written back as its three plain cards, so replacing one part
		// breaks the combination up.
		plan[0] = (byte) (p0 + 1);
		plan[1] = (byte) (p1 + 1);
		plan[2] = (byte) (p2 + 1);
		plan[slot] = (byte) (card + 1);
		// Rows start at 1 because row 0 would be stored as 25, which weekCard reads as the single
		// card 24.
		for (int r = 1; r < s_cardCombine.length; r++)
		{
			int found = 0;
			for (int k = 0; k < 3; k++)
			{
				int part = s_cardCombine[r][k];
				if (plan[0] - 1 == part || plan[1] - 1 == part || plan[2] - 1 == part)
				{
					found++;
				}
			}
			if (found == 3)
			{
				for (int k = 0; k < 3; k++)
				{
					plan[k] = (byte) (s_cardCombine[r][k] + 1);
				}
				plan[1] = (byte) (25 + r);
				break;
			}
		}
		calulateCardPerWeekAttribute(week);
	}

	public static void drawTrainingPlan()
	{
		// Team view of screen 65538: the 8 weeks as a grid of 4 rows x 6 columns, two weeks a row
		// (row r, column c = week 2r + c / 3, card slot c % 3; s_selectedIndex = r * 6 + c). FIRE
		// opens the card choice for the slot (s_isDrawSelectCard: FIRE puts the card, RSK closes);
		// '*' shows the month's training points per attribute (s_isDrawHistogram); RSK leaves
		// without saving (LSK, which saves, is CState's).
		s_updateMenu = true;
		CState.drawBackGround(3, false);
		InitCardSprite();
		// Columns 0..2 are week 2r's slots, 3..5 week 2r + 1's.
		int week = s_cardRowIndex * 2 + s_cardColumnIndex / 3;
		int slot = s_cardColumnIndex % 3;
		int monthCost = 0;
		for (int w = 0; w < 8; w++)
		{
			monthCost += s_cardPerWeek[w][11] & 0xFF;
		}
		if (s_isDrawHistogram)
		{
			for (int i = 0; i < 8; i++)
			{
				int y = 44 + i * 24;
				int points = monthPoints(i);
				drawImageString(g, getString(attributeName(i)), 10, y, 1, 1, 2);
				g.setColor(0xFFFF00);
				g.fillRect(100, y + 2, Math.min(points * 3, 100), 8);
				drawImageString(g, String.valueOf(points), 230, y, 1, 4, 2);
			}
			CState.drawGirlHelp(kMoney(monthCost));
			if (haveKeyPressed(2048 | 4096))
			{
				s_isDrawHistogram = false;
			}
			s_selectedIndex = s_cardRowIndex * 6 + s_cardColumnIndex;
			return;
		}
		for (int w = 0; w < 8; w++)
		{
			byte[] plan = s_cardPerWeek[w];
			int x = (w & 1) * 120 + 11;
			int y = 37 + (w >> 1) * 52;
			drawImageString(g, String.valueOf(w + 1), x + 49, y, 1, 2, w == week ? 1 : 2);
			for (int s = 0; s < 3; s++)
			{
				drawCardCell(weekCard(plan, s), x + s * 34, y + 12, plan[s] == 0 ? 0x808080 : MENU_COLOR);
			}
			if (plan[1] - 1 > 24)
			{
				// a combined card: the three parts framed together
				g.setColor(0xFFFF00);
				g.drawRect(x - 2, y + 10, 101, CARD_H + 3);
			}
		}
		if (!s_isDrawSelectCard)
		{
			int cx = (week & 1) * 120 + 11 + slot * 34;
			int cy = 37 + (week >> 1) * 52 + 12;
			g.setColor(0xFFFF00);
			g.drawRect(cx - 1, cy - 1, CARD_W + 1, CARD_H + 1);
			g.drawRect(cx - 2, cy - 2, CARD_W + 3, CARD_H + 3);
			drawCardHelp(weekCard(s_cardPerWeek[week], slot), monthCost);
			s_cardRowIndex = changeSelect(1, 16, s_cardRowIndex, 4, true);
			s_cardColumnIndex = changeSelect(64, 4, s_cardColumnIndex, 6, true);
			if (haveKeyPressed(256))
			{
				s_isDrawSelectCard = true;
				s_cardSelectIndex = -1;
			}
			else if (haveKeyPressed(2048))
			{
				s_isDrawHistogram = true;
			}
			else if (haveKeyPressed(4096))
			{
				s_cardColumnIndex = 0;
				s_cardRowIndex = 0;
				s_beginIndex = 0;
				CState.changeMenuState(512);
				freeTrainingData();
			}
			s_selectedIndex = s_cardRowIndex * 6 + s_cardColumnIndex;
			return;
		}
		// the choice: an empty slot, the basic cards 0..8 and the coach cards whose specialty a
		// hired coach has (s_myTeamData[card - 9], as the coach screen shows card 9 + specialty)
		int count = 0;
		s_cardChoices[count++] = -1;
		for (int card = 0; card < 25; card++)
		{
			// Card 9 + k is offered only while byte k is set.
			if (card < 9 || s_myTeamData[card - 9] != 0)
			{
				s_cardChoices[count++] = card;
			}
		}
		for (int i = 0; s_cardSelectIndex < 0 && i < count; i++)
		{
			// the choice opens on the slot's card
			if (s_cardChoices[i] == weekCard(s_cardPerWeek[week], slot))
			{
				s_cardSelectIndex = i;
			}
		}
		// A slot whose card is not on offer opens on the first entry.
		s_cardSelectIndex = limit(s_cardSelectIndex, 0, count - 1);
		g.setColor(0);
		g.fillRect(8, 40, 224, 202);
		drawMenuBox(8, 40, 224, 202);
		for (int i = 0; i < count; i++)
		{
			int x = 13 + (i % 6) * 36;
			int y = 43 + (i / 6) * 40;
			drawCardCell(s_cardChoices[i], x, y, i == s_cardSelectIndex ? 0xFFFF00 : MENU_COLOR);
		}
		drawCardHelp(s_cardChoices[s_cardSelectIndex], monthCost);
		if (haveKeyPressed(64))
		{
			s_cardSelectIndex = changeValueLoop(s_cardSelectIndex - 1, count);
		}
		else if (haveKeyPressed(4))
		{
			s_cardSelectIndex = changeValueLoop(s_cardSelectIndex + 1, count);
		}
		else if (haveKeyPressed(1))
		{
			s_cardSelectIndex = s_cardSelectIndex >= 6 ? s_cardSelectIndex - 6 : s_cardSelectIndex;
		}
		else if (haveKeyPressed(16))
		{
			s_cardSelectIndex = s_cardSelectIndex + 6 < count ? s_cardSelectIndex + 6 : s_cardSelectIndex;
		}
		else if (haveKeyPressed(256))
		{
			setPlanCard(week, slot, s_cardChoices[s_cardSelectIndex]);
			s_isDrawSelectCard = false;
		}
		else if (haveKeyPressed(4096))
		{
			s_isDrawSelectCard = false;
		}
		s_selectedIndex = s_cardRowIndex * 6 + s_cardColumnIndex;
	}

	public static void drawPlayerTrainingPlan()
	{
		// Player view of screen 65538: the squad (s_selectedIndex, s_beginIndex; an injured player
		// is not trained and shows dim), and for the selected player each attribute with the
		// month's training points of the plan for it ('#' or RSK back to the team view).
		s_updateMenu = true;
		CState.drawBackGround(3, false);
		int count = 0;
		for (int slot = 0; slot < 30; slot++)
		{
			int id = getPlayerID(s_humanTeamBackUp, slot);
			if (id != -1 && (id & 0x8000) == 0)
			{
				count++;
			}
		}
		if (count == 0)
		{
			return;
		}
		s_selectedIndex = changeSelect(1, 16, limit(s_selectedIndex, 0, count - 1), count, true);
		// Seven rows show, and the first moves only as far as keeps the selection on screen.
		s_beginIndex = limit(s_beginIndex, Math.max(s_selectedIndex - 6, 0), s_selectedIndex);
		int selected = -1;
		for (int slot = 0, n = 0; slot < 30; slot++)
		{
			int id = getPlayerID(s_humanTeamBackUp, slot);
			if (id == -1 || (id & 0x8000) != 0)
			{
				continue;
			}
			if (n == s_selectedIndex)
			{
				selected = id;
			}
			if (n >= s_beginIndex && n < s_beginIndex + 7)
			{
				int y = 40 + (n - s_beginIndex) * 15;
				int pal = n == s_selectedIndex ? 1 : ((getPlayerStats(id, 13) >> 4) & 0xF) >= 5 ? 0 : 2;
				drawImageString(g, getPlayerName(id), 10, y, 1, 1, pal);
				drawImageString(g, getPlayerSinglePosString(id), 170, y, 1, 2, pal);
				drawImageString(g, String.valueOf(getPlayerAge(id)), 230, y, 1, 4, pal);
			}
			n++;
		}
		g.setColor(MENU_COLOR);
		g.drawLine(8, 146, 232, 146);
		int ceiling = trainingCeiling(selected);
		for (int i = 0; i < 8; i++)
		{
			int x = (i & 1) * 116 + 10;
			int y = 152 + (i >> 1) * 22;
			int v = getPlayerAtt(selected, i) & 0x7F;
			int points = monthPoints(i);
			drawImageString(g, getString(attributeName(i)), x, y, 1, 1, 2);
			drawImageString(g, String.valueOf(v), x + 84, y, 1, 4, 2);
			if (points > 0 && v < 99)
			{
				// Palette 1 while the attribute is below its ceiling, 0 once training gains are
				// halved.
				drawImageString(g, "+" + points, x + 88, y, 1, 1, v < ceiling ? 1 : 0);
			}
		}
		if (haveKeyPressed(4096))
		{
			s_isDrawPlayerTrainingPlan = false;
			s_selectedIndex = s_cardRowIndex * 6 + s_cardColumnIndex;
		}
	}

	public static ASprite spr_MenuTrainingCards;
	public static byte[][] s_cardPerWeek = new byte[8][12];
	public static byte[][] s_cardCombine;
	public static int[] s_cardInfo;
	public static int s_trainingCharge;
	public static int s_cardRowIndex;
	public static int s_cardColumnIndex;
	public static boolean s_isDrawPlayerTrainingPlan;
	public static boolean s_isDrawSelectCard;
	public static boolean s_isDrawHistogram;
	public static byte[] s_coachInfo;
	public static int s_coachInMyTeamNum;
	public static int s_scoutInMyTeamNum;

	public static void readCoachInfo()
	{
		if (s_coachInfo == null)
		{
			loadScoutAndCoachInfo();
		}
		// the 3 hireable coaches (737..739), none of the 4 hired ones (594..597)
		fillHireable(s_coachInfo.length / COACH_SIZE, 737, 594, 1, 4);
	}

	public static void readScoutInfo()
	{
		if (s_scoutInfo == null)
		{
			loadScoutAndCoachInfo();
		}
		// the 3 hireable scouts (741..743), none of the 2 hired ones (598, 604)
		fillHireable(s_scoutInfo.length / SCOUT_SIZE, 741, 598, 6, 2);
	}

	/** Fills s_myTeamData[list..list+2] with distinct random ids below count that none of the hired bytes holds, or -1. */
	private static void fillHireable(int count, int list, int hired, int step, int hiredNum)
	{
		int[] ids = new int[count];
		int free = 0;
		for (int id = 0; id < count; id++)
		{
			boolean taken = false;
			for (int k = 0; k < hiredNum; k++)
			{
				// A hired byte of -1 matches no id.
				taken |= s_myTeamData[hired + k * step] == id;
			}
			if (!taken)
			{
				ids[free++] = id;
			}
		}
		for (int k = 0; k < 3; k++)
		{
			if (free == 0)
			{
				s_myTeamData[list + k] = -1;
				continue;
			}
			// Each pick is replaced by the last free id, so the three are distinct.
			int j = random(0, free - 1);
			s_myTeamData[list + k] = (byte) ids[j];
			ids[j] = ids[--free];
		}
	}

	public static void loadScoutAndCoachInfo()
	{
		// /db_staff: a count and 23-byte coach records, then a count and 10-byte scout records
		try
		{
			byte[] staff = readAll(getResourceAsStreamLzma("/db_staff"));
			// A count byte and that many 23-byte coach records, then a count byte and the 10-byte
			// scout records.
			int coaches = (staff[0] & 0xFF) * COACH_SIZE;
			s_coachInfo = new byte[coaches];
			System.arraycopy(staff, 1, s_coachInfo, 0, coaches);
			s_scoutInfo = new byte[(staff[1 + coaches] & 0xFF) * SCOUT_SIZE];
			System.arraycopy(staff, 2 + coaches, s_scoutInfo, 0, s_scoutInfo.length);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public static void getCoachInfo()
	{
		listHireable(737, 594, 1, 4);
	}

	public static void getScoutInfo()
	{
		listHireable(741, 598, 6, 2);
	}

	/**
	 * CState's list = the hireable staff ids of s_myTeamData[list..list+2] that are not -1; one
	 * hired meanwhile (a hired byte holds him) leaves the list (-1), where a dismissal puts him back.
	 */
	private static void listHireable(int list, int hired, int step, int hiredNum)
	{
		CState.s_playerListCount = 0;
		for (int k = 0; k < 3; k++)
		{
			for (int j = 0; j < hiredNum; j++)
			{
				if (s_myTeamData[hired + j * step] == s_myTeamData[list + k])
				{
					s_myTeamData[list + k] = -1;
				}
			}
			if (s_myTeamData[list + k] != -1)
			{
				CState.s_playerListIndex[CState.s_playerListCount++] = s_myTeamData[list + k];
			}
		}
	}

	public static String getCoachName(int id)
	{
		if (s_coachInfo == null)
		{
			loadScoutAndCoachInfo();
		}
		// Byte 0 of a coach record indexes the coach names; an unknown id has an empty name.
		return id >= 0 && id < s_coachInfo.length / COACH_SIZE ? s_dbCoachName[s_coachInfo[id * COACH_SIZE] & 0xFF] : "";
	}

	public static String getScoutName(int id)
	{
		if (s_scoutInfo == null)
		{
			loadScoutAndCoachInfo();
		}
		return id >= 0 && id < s_scoutInfo.length / SCOUT_SIZE ? s_dbScoutName[s_scoutInfo[id * SCOUT_SIZE] & 0xFF] : "";
	}

	public static String getCoachNation(int id)
	{
		if (s_coachInfo == null)
		{
			loadScoutAndCoachInfo();
		}
		return getNationName(s_coachInfo[id * COACH_SIZE + 1]);
	}

	public static String getScoutNation(int id)
	{
		if (s_scoutInfo == null)
		{
			loadScoutAndCoachInfo();
		}
		return getNationName(s_scoutInfo[id * SCOUT_SIZE + 1]);
	}

	public static void loadManagerNameDb()
	{
		try
		{
			DataInputStream in = new DataInputStream(getResourceAsStreamLzma("/db_mgr"));
			s_dbManagerName = readNames(in);
			in.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public static String getManagerName(int team)
	{
		if (s_dbManagerName == null)
		{
			loadManagerNameDb();
		}
		return team >= 0 && team < s_dbManagerName.length ? s_dbManagerName[team] : "";
	}

	public static void releaseManagerDBbuffer()
	{
		s_dbManagerName = null;
	}

	public static int getTransferType(int id)
	{
		return s_rsPlayerInfo[id * 31 + 29] & 0xFF;
	}

	public static void setTransferType(int id, int v)
	{
		s_rsPlayerInfo[id * 31 + 29] = (byte) v;
	}

	public static int getTransferInfo(int rec, int field)
	{
		// 6 bytes a record after the count: 0-1 player id (bit 15 a loan), 2 from, 3 to, 4-5 fee (k)
		int off = 1 + rec * 6 + field;
		// Fields 0 and 4 are unsigned shorts, the others bytes.
		return field == 0 || field == 4 ? readShort_big(s_rsTransferInfo, off) & 0xFFFF : s_rsTransferInfo[off] & 0xFF;
	}

	/** The kinds transferPlayer returns (event 90 shows strings 978 + kind): a sale, a free transfer, a loan. */
	private static final int TRANSFER_SOLD = 0;
	private static final int TRANSFER_FREE = 1;
	private static final int TRANSFER_LOAN = 2;
	/** Records the transfer history holds (s_rsTransferInfo, 301 bytes); the oldest goes first. */
	private static final int TRANSFER_RECORDS = 50;

	public static int transferPlayer(int pid, int from, int to, int type, int fee, int salary, int extra)
	{
		// from as the caller knows it: the club that sells (or 255, a free player); the player's
		// own byte 16 is the truth. type 1 = a transfer, 2 = a loan (the owner keeps the player's
		// roster slot with bit 15 set). extra = the contract's length in years (a transfer).
		int cur = getPlayerTeamID(pid);
		// Only a player with a club can be loaned.
		boolean loan = type == 2 && cur < 254;
		if (to >= s_totalTeamCount || to == cur || (from < 254 && from != cur) || (getTransferType(pid) & 8) != 0)
		{
			// no such club, or the player is no longer the seller's, or he is away on loan
			return -3;
		}
		// rosterSlot with -1 finds an empty slot of the buyer.
		int slot = rosterSlot(to, -1);
		int curSlot = cur < 254 ? rosterSlot(cur, pid) : -1;
		if (slot < 0 || (cur < 254 && curSlot < 0))
		{
			// the buyer's 30 roster slots are full
			return -1;
		}
		if (fee < 0)
		{
			fee = 0;
		}
		if (fee > getTeamMoney(to))
		{
			return -2;
		}
		// A loan keeps the current salary; a transfer takes the offered one, at most 65535.
		int newSalary = !loan && salary > 0 ? Math.min(salary, 65535) : getPlayerSalary(pid);
		if (to != s_humanTeamBackUp && newSalary > getTeamAvailSal(to))
		{
			// no room left in the buyer's salary budget (the human's offers are checked when
			// they are made, CState.13:253/324, 40:54/267)
			return -4;
		}
		// the player leaves: his slot is emptied, or marked loaned out
		if (cur < 254)
		{
			writeShort(s_rsTeamInfo, cur * 64 + curSlot * 2, (short) (loan ? pid | 0x8000 : -1));
			if (cur == s_humanTeamBackUp && !loan)
			{
				setSquadRecord(pid, -1);
			}
		}
		writeShort(s_rsTeamInfo, to * 64 + slot * 2, (short) pid);
		if (to == s_humanTeamBackUp)
		{
			setSquadRecord(-1, pid);
		}
		s_rsPlayerInfo[pid * 31 + 16] = (byte) to;
		if (!loan)
		{
			writeShort(s_rsPlayerInfo, pid * 31 + 2, (short) newSalary);
			// the new contract ends on June 30 of the season's last year + extra - 1
			int last = s_curMonthIndex < 6 ? s_currentYear + 1 : s_currentYear;
			writeShort(s_rsPlayerInfo, pid * 31, (short) ((last + Math.max(extra, 1) - 1 - 2000) << 9 | 6 << 5 | 30));
		}
		// off the lists; 4 = bought by the user, 8 = on loan; the negotiation state stays
		int bits = getTransferType(pid) & 0x70;
		// Bits 4..6 (0x70) stay. The low bits become 8 for a loan, 4 for the human's signing, 0
		// otherwise.
		setTransferType(pid, bits | (loan ? 8 : to == s_humanTeamBackUp ? 4 : 0));
		// the fee goes from the buyer to the seller
		payTeam(to, -fee);
		if (cur < 254)
		{
			payTeam(cur, fee);
		}
		if (cur == s_humanTeamBackUp || to == s_humanTeamBackUp)
		{
			countSalaryUsed();
		}
		recordTransfer(loan ? pid | 0x8000 : pid, cur < 254 ? cur : 255, to, fee);
		// TRANSFER_SOLD with a fee, TRANSFER_FREE without, TRANSFER_LOAN for a loan; the negative
		// results change nothing.
		return loan ? TRANSFER_LOAN : fee > 0 ? TRANSFER_SOLD : TRANSFER_FREE;
	}

	/** The first roster slot of team that holds id (without the loan bit), or an empty one for id -1; -1 if none. */
	private static int rosterSlot(int team, int id)
	{
		for (int k = 0; k < 30; k++)
		{
			// Compared as shorts, so a loaned-out id (bit 15 set) is not found by its plain id.
			if (getPlayerID(team, k) == (short) id)
			{
				return k;
			}
		}
		return -1;
	}

	/** Replaces the human squad record (s_myTeamData 114 + 16n) of player old by one of player id, cards cleared. */
	private static void setSquadRecord(int old, int id)
	{
		// a new player (old -1) takes an empty record, else that of a player no longer in the
		// roster (the release of CState.24 leaves his record)
		for (int n = 0; n < 60; n++)
		{
			int off = 114 + ((n % 30) << 4);
			short was = readShort_big(s_myTeamData, off);
			// The first 30 passes look for old. The next 30 look for a record whose player is in
			// the roster neither plainly nor on loan.
			if (n < 30 ? was == (short) old : old == -1 && rosterSlot(s_humanTeamBackUp, was & 0x7FFF) < 0
					&& rosterSlot(s_humanTeamBackUp, was | 0x8000) < 0)
			{
				writeShort(s_myTeamData, off, (short) id);
				for (int k = 2; k < 16; k++)
				{
					s_myTeamData[off + k] = 0;
				}
				return;
			}
		}
	}

	/** Money (k) in or out of a club: the human's earned/used money, else its record-store money (10k units). */
	private static void payTeam(int team, int k)
	{
		if (k == 0 || team < 0 || team >= s_totalTeamCount)
		{
			return;
		}
		if (team == s_humanTeamBackUp)
		{
			if (k > 0)
			{
				s_moneyEarned += k;
			}
			else
			{
				s_moneyUsed -= k;
			}
			return;
		}
		// Money is kept in 10k units, rounded down for money in and up for money out: 15 k in adds
		// 1, 15 k out takes 2. The total stays within 0..65535.
		setRSTeamMoney(team, limit(getRSTeamMoney(team) + (k > 0 ? k / 10 : -((-k + 9) / 10)), 0, 65535));
	}

	/** s_salaryUsed: the human club's monthly wages, its players' (not the loaned-out) and its staff's. */
	public static void countSalaryUsed()
	{
		s_salaryUsed = rosterSalary(s_humanTeamBackUp);
		if (s_coachInfo == null || s_scoutInfo == null)
		{
			loadScoutAndCoachInfo();
		}
		for (int k = 0; k < 4; k++)
		{
			int coach = s_myTeamData[594 + k];
			if (coach >= 0 && coach * COACH_SIZE < s_coachInfo.length)
			{
				// Byte 5 of a coach record and byte 3 of a scout record are monthly wages (k).
				s_salaryUsed += s_coachInfo[coach * COACH_SIZE + 5];
			}
		}
		for (int k = 0; k < 2; k++)
		{
			int scout = s_myTeamData[598 + k * 6];
			if (scout >= 0 && scout * SCOUT_SIZE < s_scoutInfo.length)
			{
				s_salaryUsed += s_scoutInfo[scout * SCOUT_SIZE + 3];
			}
		}
	}

	/** The monthly salaries (k) of a club's roster, the loaned-out players left out. */
	private static int rosterSalary(int team)
	{
		int sum = 0;
		for (int k = 0; k < 30; k++)
		{
			int id = getPlayerID(team, k);
			if (id != -1 && (id & 0x8000) == 0)
			{
				sum += getPlayerSalary(id);
			}
		}
		return sum;
	}

	/** Adds a record to the transfer history (s_rsTransferInfo), dropping the oldest when it is full. */
	private static void recordTransfer(int id, int from, int to, int fee)
	{
		int n = s_rsTransferInfo[0] & 0xFF;
		if (n >= TRANSFER_RECORDS)
		{
			// When full, the 49 newest records move one place forward and the new one goes last.
			System.arraycopy(s_rsTransferInfo, 7, s_rsTransferInfo, 1, (TRANSFER_RECORDS - 1) * 6);
			n = TRANSFER_RECORDS - 1;
		}
		int off = 1 + n * 6;
		writeShort(s_rsTransferInfo, off, (short) id);
		s_rsTransferInfo[off + 2] = (byte) from;
		s_rsTransferInfo[off + 3] = (byte) to;
		writeShort(s_rsTransferInfo, off + 4, (short) Math.min(fee, 65535));
		s_rsTransferInfo[0] = (byte) (n + 1);
		s_totalTransferCount = n + 1;
	}

	public static int getActualValue(int id)
	{
		// The asking price (k): no fee for a player without a club; else his value now (ability,
		// age, potential and contract left, getPlayerValue2), 20 % off when he is listed for
		// transfer, 25 % more when the club is short of players (18 or fewer).
		int team = getPlayerTeamID(id);
		if (team >= 254)
		{
			return 0;
		}
		int value = getPlayerValue2(id);
		if ((getTransferType(id) & 1) != 0)
		{
			value = value * 4 / 5;
		}
		if (getTeamPlayerNum(team) <= 18)
		{
			value = value * 5 / 4;
		}
		return Math.max(value, 10);
	}

	/** Chosen: the monthly wage (k) by overall ability 50, 60, 70, 80, 90, 99 (as the database pays). */
	private static final int[] WAGE_ABILITY = { 50, 60, 70, 80, 90, 99 };
	private static final int[] WAGE_K = { 6, 12, 24, 60, 150, 300 };

	public static int getWantedSalary(int id)
	{
		// The wage his ability is worth, less for the young (21 or younger) and the old (over
		// 31), and never less than a tenth more than he earns now; at least 1.
		int ability = getPlayerTotalAbility(id, false);
		int wage = WAGE_K[0];
		for (int k = 1; k < WAGE_ABILITY.length; k++)
		{
			if (ability <= WAGE_ABILITY[k])
			{
				// Linear between the table's points: ability 75 gives 24 + 36 * 5 / 10 = 42 k.
				wage = WAGE_K[k - 1] + (WAGE_K[k] - WAGE_K[k - 1]) * Math.max(ability - WAGE_ABILITY[k - 1], 0) / (WAGE_ABILITY[k] - WAGE_ABILITY[k - 1]);
				break;
			}
			wage = WAGE_K[k];
		}
		int age = getPlayerAge(id);
		if (age <= 21)
		{
			wage = wage * 4 / 5;
		}
		else if (age > 31)
		{
			wage = wage * 9 / 10;
		}
		int now = getPlayerTeamID(id) < 254 ? getPlayerSalary(id) : 0;
		// A player paid 40 k asks for at least 44 k; a player without a club has no current wage
		// to beat.
		return Math.min(Math.max(Math.max(wage, now * 11 / 10), 1), 65535);
	}

	public static int getMostWantedPos(int team)
	{
		// The line (1 defence, 2 midfield, 4 attack) furthest below 7 defenders, 7 midfielders
		// and 4 forwards (a player of two lines counts in both), or 0xF when none is short.
		int[] count = new int[3];
		for (int k = 0; k < 30; k++)
		{
			int id = getPlayerID(team, k);
			if (id == -1 || (id & 0x8000) != 0)
			{
				continue;
			}
			int pos = getPlayerPosition(id);
			for (int line = 0; line < 3; line++)
			{
				if ((pos & (1 << line)) != 0)
				{
					count[line]++;
				}
			}
		}
		int want = 0xF;
		int most = 0;
		for (int line = 0; line < 3; line++)
		{
			int lack = (line == 2 ? 4 : 7) - count[line];
			// A tie keeps the earlier line: defence before midfield before attack.
			if (lack > most)
			{
				most = lack;
				want = 1 << line;
			}
		}
		return want;
	}

	public static int s_totalTransferCount;
	public static int s_noContractPlayerNumThisYear;

	public static int getTeamAvailSal(int team)
	{
		// the monthly salary budget less the wages paid: s_salaryUsed (players and staff) for the
		// human club, the roster's wages for the others
		if (team < 0 || team >= s_totalTeamCount)
		{
			return 0;
		}
		return getTeamSalary(team) - (team == s_humanTeamBackUp ? s_salaryUsed : rosterSalary(team));
	}

	/**
	 * The trophy sprite (path string id, sprite id): modules 0..3 the cups (CUP_W x CUP_H; cupImg
	 * of CState.CUP_INDEX_TABLE), then SHINE_FRAMES sparkle frames of SHINE_W x SHINE_W.
	 */
	private static final int STR_CUP_SPRITE = 1151;
	private static final int CUP_SPRITE_ID = 14;
	private static final int CUP_W = 60;
	private static final int CUP_H = 80;
	private static final int SHINE_W = 12;
	private static final int SHINE_FRAMES = 4;
	/** Where the cup stands (between the browse arrows of 8196) and its sparkle spots on it. */
	private static final int CUP_X = 120 - CUP_W / 2;
	private static final int CUP_Y = 100;
	private static final int[] SHINE_X = { 6, 40, 14, 34 };
	private static final int[] SHINE_Y = { 8, 16, 44, 60 };
	private static ASprite s_cupSprite;

	public static void drawCup(int slot, int cupImg)
	{
		// A won cup stands in the trophy room and sparkles at the spots CState starts (frame
		// s_shineFlag[i], two frames a step from s_shineStartTime[i]); a slot not won shows none.
		if (s_cupSprite == null)
		{
			s_cupSprite = loadSprite(getString(STR_CUP_SPRITE), CUP_SPRITE_ID);
		}
		if (!CState.s_hasWinCup[slot])
		{
			return;
		}
		s_cupSprite.PaintModule(g, cupImg, CUP_X, CUP_Y, 0);
		for (int i = 0; i < s_shouldShine.length; i++)
		{
			if (!s_shouldShine[i])
			{
				continue;
			}
			// The frame is the game frames since the sparkle's start, divided by 2, so a sparkle
			// lasts 8 game frames and then stops.
			s_shineFlag[i] = (ctrGame - s_shineStartTime[i]) >> 1;
			if (s_shineFlag[i] >= SHINE_FRAMES)
			{
				s_shouldShine[i] = false;
				continue;
			}
			s_cupSprite.PaintModule(g, 4 + s_shineFlag[i], CUP_X + SHINE_X[i] - SHINE_W / 2, CUP_Y + SHINE_Y[i] - SHINE_W / 2, 0);
		}
	}

	/** The trophy room's sparkles: one a spot of SHINE_X / SHINE_Y (4, as CState.s_hasWinCup). */
	public static boolean[] s_shouldShine = new boolean[4];
	public static int[] s_shineFlag = new int[4];
	public static int[] s_shineStartTime = new int[4];
}
