#!/usr/bin/env python3
"""Blank placeholder resources: the string table, the sprites (ASprite format), the PNG images,
the silent sounds and the IGP data file, written into src/main/resources.

Deterministic and stdlib only: running it twice gives the same bytes. The formats follow the
readers: ASprite.Load for sprites, IGP.loadResources for /dataIGP. Run it from anywhere:
python3 tools/placeholders.py
"""
import os
import struct
import zlib

OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'resources')

# ---------------------------------------------------------------- strings
N_STRINGS = 1237
PATHS = {1138: '/status', 1139: '/splash', 1140: '/f60', 1141: '/f61', 1142: '/menuview',
         1143: '/menublank', 1144: '/background', 1145: '/mainmenu', 1149: '/president.png',
         1153: '/reporter', 1154: '/cloud.png'}
PATHS.update({1151: '/cups', 1152: '/cards'})  # Device.drawCup, Device.InitCardSprite
NEWS_TOKENS = ('PLAYER_NAME TEAM_B TEAM_C TEAM_D CLUB COACH_NAME COMPETITION NATION SCORE_MATCH '
               'PLAYER_NAT STAR_PLAYER PLAYER_POSITION LAST_MATCH_SCORER INJURY_TIME MATCH_NUMBER '
               'TRANSFER_FEE PLAYER_NUM SCOUT_NAME')
XFER_TOKENS = 'CLUB PLAYER_NAME COACH_NAME TEAM_C TRANSFER_FEE'
# (string ids, tokens that CState's replaceString calls replace in them).
TEMPLATES = [
    ((360, 361), 'TEAM_A TEAM_B FIGHT_TYPE CUP_NAME SCORE_NUM'),
    ((362,), 'HIGHLIGHT_TYPE'),
    (range(363, 368), 'TIME PLAYER_NAME TEAM_NAME'),
    (list(range(370, 376)) + list(range(382, 386)),
     'TEAM_NAME CUP_ANIM GROUP_NAME GROUP_RANK LEAGUE_RANK POINT_SCORE CUP_NAME'),
    ((285, 286), 'LEAGUE_RANK NATION_LEAGUE CHAMPION_RANK'),
    ((301,), '$-k $+k'),
    ((729, 730), 'REUSLT_TYPE PLAYER_NAME'),
    ((756, 757), 'SCOUT_NAME'),
    ((777,), 'PLAYER_TYPE PLAYER_NAME'),
    ((885, 895, 906, 1203), 'PLAYER_NAME'),
    ((892, 893), 'CLUB COACH_NAME'),
    (range(895, 899), 'CHARACTOR_TYPE MONEY_VALUE'),
    ((1217, 1218), 'TEAM_A'),
    ((1235,), XFER_TOKENS),
    ((1236,), 'PLAYER_NAME TEAM_B TEAM_C'),
    (range(953, 994), NEWS_TOKENS),
    # not in the table: CState drawNews (events 1..6, 7, 13, 17) and getEventString (72/73)
    ((881, 882), 'TEAM_A TEAM_B PLAYER_NAME'),
    ((883,), 'PLAYER_NAME TEAM_B'),
    ((897,), 'PLAYER_NAME SCOUT_NAME'),
    ((901, 902), 'SCOUT_NAME PLAYER_NUM'),
    ((903,), 'SCOUT_NAME'),
    ((904,), 'PLAYER_NAME'),
    ((1229, 1230), XFER_TOKENS),
    # the trigger news texts of Device.getMessage (MSG_BASE 1052 + index), chosen in an unused gap
    ((1052, 1053, 1054), 'CLUB TEAM_B COMPETITION'),
    ((1055,), 'STAR_PLAYER PLAYER_POSITION TEAM_B'),
    ((1056, 1057, 1058), 'CLUB TEAM_B SCORE_MATCH COMPETITION'),
    ((1059,), 'CLUB MATCH_NUMBER'),
    ((1060, 1061), 'TEAM_C TEAM_D'),
    ((1062,), 'CLUB PLAYER_NAME TEAM_B'),
    ((1063, 1064), 'PLAYER_NAME TEAM_B TRANSFER_FEE'),
]


def strings():
    """One string a line ('\\n' between lines, none after the last); line n holds id n-1."""
    tokens = {}
    for ids, toks in TEMPLATES:
        for i in ids:
            have = tokens.setdefault(i, [])
            have += [t for t in toks.split() if t not in have]
    lines = []
    for i in range(N_STRINGS):
        if i in PATHS:
            lines.append(PATHS[i])
        elif i in (855, 856, 857):
            lines.append('%d #' % i)
        else:
            lines.append(' '.join([str(i)] + tokens.get(i, [])))
    return '\n'.join(lines).encode('utf-8')


# ---------------------------------------------------------------- sprites (ASprite.Load)
def sprite(modules, frames=(), fmodules=(), palettes=1, wide=False, anims=(), colors=0):
    """modules: [(w, h)]; frames: [(nfm, fm_start)]; fmodules: [(module, x, y)]; anims: the frame
    count (naf) of each animation, all sharing max(anims) aframes of frame 0 lasting 1 tick.
    Flags 0x01001000 (palette and pixel section, no frame rects), plus 0x400 (16-bit frame-module
    offsets) when wide. Without colors, palSignature 0 and 0 colours (no colour is read); with
    colors, signature 0x8888 and that many opaque grey-blue colours a palette (set 0 feeds
    ASprite.s_pals). dataFormat 0 and an empty pixel block per module: every module is transparent."""
    b = struct.pack('<HIH', 0, 0x01001000 | (0x400 if wide else 0), len(modules))
    b += b''.join(struct.pack('<BB', w, h) for w, h in modules)
    b += struct.pack('<H', len(fmodules))
    for m, x, y in fmodules:  # module, x, y, flags: 4 x s8, or s8 s16 s16 s8 with 0x400
        b += struct.pack('<bhhb' if wide else '<bbbb', m, x, y, 0)
    b += struct.pack('<H', len(frames)) + b''.join(struct.pack('<BH', n, s) for n, s in frames)
    b += struct.pack('<H', max(anims, default=0))     # nAFrames: frame 0, 1 tick, no offset
    b += struct.pack('<BBbbB', 0, 1, 0, 0, 0) * max(anims, default=0)
    b += struct.pack('<H', len(anims)) + b''.join(struct.pack('<BH', n, 0) for n in anims)
    b += struct.pack('<HBB', 0x8888 if colors else 0, palettes, colors)   # palSignature, nPalettes, nColors
    b += b''.join(struct.pack('<I', 0xFF000000 | (p * 12) << 16 | (c * 8) << 8 | 0x80)
                  for p in range(palettes) for c in range(colors))
    b += struct.pack('<H', 0)                         # dataFormat
    b += b'\0\0' * len(modules)                       # u16 data length 0 per module
    return struct.pack('>I', len(b)) + b              # big-endian length prefix


def font(space_w, w, h):
    """224 glyph modules, module i = character 32 + i; /f6 paths build palettes 0..4."""
    return sprite([(space_w, h)] + [(w, h)] * 223, palettes=5)


def sprites():
    splash_rows = [(0, 0, 20 * r) for r in range(14)] + [(1, 0, 280)]
    return {
        'menuview': sprite([(11, 8) if m in (2, 3) else (0, 0) for m in range(48)], [(0, 0)] * 16),
        'menublank': sprite([(0, 0)] * 11, [(0, 0)] * 12, palettes=10),
        'background': sprite([(0, 0)] * 2, palettes=11),
        'mainmenu': sprite([(0, 0)] * 2, [(0, 0)] * 165),
        'reporter': sprite([(0, 0)], [(0, 0)] * 10),
        'cards': sprite([(30, 36)] * 25),                  # training cards 0..24 (Device CARD_W x CARD_H)
        'cups': sprite([(60, 80)] * 4 + [(12, 12)] * 4),   # cups 0..3, sparkle frames 4..7
        'status': sprite([(12, 120)], [(1, 0)], [(0, 0, 0)]),
        'splash': sprite([(240, 20), (240, 18)], [(15, 0)], splash_rows, wide=True),
        'f60': font(4, 8, 14),
        'f61': font(3, 6, 12),
        # the match: ASprite.s_anims[0..10] (Device.MATCH_SPRITES), one empty module
        # and frame each. Players (0) and goalkeepers (1) take 6 frames an action; set 0 carries the
        # 21 x 32 colours of ASprite.s_pals; the ball (2) two palettes, the nets (3) shake for 4 frames,
        # the effects (7) last 4 ticks.
        'match0': sprite([(0, 0)], [(0, 0)], anims=[6] * 252, palettes=21, colors=32),
        'match1': sprite([(0, 0)], [(0, 0)], anims=[6] * 27),
        'match2': sprite([(0, 0)], [(0, 0)], anims=[1], palettes=2),
        'match3': sprite([(0, 0)], [(0, 0)], anims=[4] * 4),
        'match4': sprite([(0, 0)], [(0, 0)], anims=[1] * 8),
        'match5': sprite([(0, 0)], [(0, 0)], anims=[1]),
        'match6': sprite([(0, 0)], [(0, 0)], anims=[1]),
        'match7': sprite([(0, 0)], [(0, 0)], anims=[4] * 7),
        'match8': sprite([(0, 0)], [(0, 0)], anims=[1]),
        'match9': sprite([(0, 0)], [(0, 0)], anims=[1] * 10),
        'match10': sprite([(0, 0)], [(0, 0)], anims=[1] * 9),
        # the match HUD (Device.spr_matchView): replay arrows 6, 7 (CState), flash frames 3 + 4 x team
        'matchview': sprite([(0, 0)] * 8, [(0, 0)] * 8),
    }


# ---------------------------------------------------------------- PNG and WAV
def png_chunk(kind, data):
    return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data))


def zlib_stored(raw):
    """A zlib stream of stored (uncompressed) deflate blocks: the same bytes with any zlib."""
    out = b'\x78\x01'
    for i in range(0, max(len(raw), 1), 65535):
        block = raw[i:i + 65535]
        last = 1 if i + 65535 >= len(raw) else 0
        out += struct.pack('<BHH', last, len(block), len(block) ^ 0xFFFF) + block
    return out + struct.pack('>I', zlib.adler32(raw))


def png(w, h, pixels, plte, trns):
    """8-bit indexed PNG; pixels is a list of w*h palette indexes, row by row."""
    raw = b''.join(b'\0' + bytes(pixels[y * w:(y + 1) * w]) for y in range(h))
    return (b'\x89PNG\r\n\x1a\n' + png_chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 3, 0, 0, 0))
            + png_chunk(b'PLTE', plte) + png_chunk(b'tRNS', trns)
            + png_chunk(b'IDAT', zlib_stored(raw)) + png_chunk(b'IEND', b''))


def clear_png(w, h):
    """Fully transparent: one black palette entry with alpha 0."""
    return png(w, h, [0] * (w * h), b'\0\0\0', b'\0')


def silent_wav(rate=8000, seconds=0.1):
    """PCM, 8-bit unsigned mono: n samples of 128."""
    n = int(rate * seconds)
    return (b'RIFF' + struct.pack('<I', 36 + n) + b'WAVE'
            + b'fmt ' + struct.pack('<IHHIIHH', 16, 1, 1, rate, rate, 1, 8)
            + b'data' + struct.pack('<I', n) + b'\x80' * n)


# ---------------------------------------------------------------- /dataIGP (IGP.Lib_Open, loadResources)
IGP_PLTE = b'\x00\x00\x00\xff\x33\x00'        # entry 0 black, entry 1 0xFF3300
IGP_STRINGS = (['P%d' % i for i in range(8)] + ['OK', 'GO']
               + ['G%d' % i for i in range(5)] + ['B%d' % i for i in range(5)])
GLYPH_W, GLYPH_H = 6, 10


def u16(v):
    return struct.pack('<H', v)


def igp_image():
    """u16 length + a 1x1 PNG, entry 0 (black), both entries opaque."""
    p = png(1, 1, [0], IGP_PLTE, b'\xff\xff')
    return u16(len(p)) + p


def igp_strings():
    """Language 0 only: u16 size of the rest, u16 pack size, pack (each string + a 0 byte),
    u16 size of the offset part, u16 count, count-1 u16 end offsets (the last is the pack size)."""
    pack = b''.join(s.encode('utf-8') + b'\0' for s in IGP_STRINGS)
    ends, end = [], 0
    for s in IGP_STRINGS:
        end += len(s.encode('utf-8')) + 1
        ends.append(end)
    body = (u16(len(pack)) + pack + u16(2 * len(ends)) + u16(len(ends))
            + b''.join(u16(e) for e in ends[:-1]))
    return u16(len(body)) + body


def igp_font():
    """u16 PNG length + PNG, u16 table size (6 per glyph), u16 highest char code, then per glyph
    u16 char, u8 x, y, w, h. Glyph cells are GLYPH_W x GLYPH_H side by side: a black box (entry 0,
    opaque, recoloured to red by IGP for colour 1) with a clear last column and row; the space
    cell is clear (entry 1, alpha 0). The space's height is IGP's line height."""
    chars = sorted(set(''.join(IGP_STRINGS)) | {' '})
    w = GLYPH_W * len(chars)
    pixels = [0 if chars[x // GLYPH_W] != ' ' and x % GLYPH_W < GLYPH_W - 1 and y < GLYPH_H - 1
              else 1 for y in range(GLYPH_H) for x in range(w)]
    p = png(w, GLYPH_H, pixels, IGP_PLTE, b'\xff\x00')
    table = b''.join(struct.pack('<HBBBB', ord(c), i * GLYPH_W, 0, GLYPH_W, GLYPH_H)
                     for i, c in enumerate(chars))
    return u16(len(p)) + p + u16(len(table)) + u16(ord(chars[-1])) + table


def data_igp():
    """u16 offset count, u32 offsets from the end of the header (first 0, last the data size),
    then the chunks back to back: 0 strings, 1 font, 2 eight global images, 3-5 pages 0-2,
    6 page 3 (recoloured 0xFF3300 -> 0x00598B for page 7), 7 page 4, 8-9 four list icons each."""
    img = igp_image()
    chunks = [igp_strings(), igp_font(), img * 8, img, img, img, img, img, img * 4, img * 4]
    offsets = [0]
    for c in chunks:
        offsets.append(offsets[-1] + len(c))
    return (u16(len(offsets)) + b''.join(struct.pack('<I', o) for o in offsets)
            + b''.join(chunks))


# ---------------------------------------------------------------- main
def files():
    out = {'strings': strings(), 'dataIGP': data_igp(), 'ss': clear_png(1, 1),
           'president.png': clear_png(32, 40), 'cloud.png': clear_png(40, 20)}
    out.update(sprites())
    for n in (2, 7, 8, 9, 10, 11):
        out['snd%d.wav' % n] = silent_wav()
    return out


def main():
    os.makedirs(OUT, exist_ok=True)
    for name, data in sorted(files().items()):
        with open(os.path.join(OUT, name), 'wb') as f:
            f.write(data)
        print('%-14s %6d bytes' % ('/' + name, len(data)))


if __name__ == '__main__':
    main()
