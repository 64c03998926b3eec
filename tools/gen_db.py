#!/usr/bin/env python3
"""The game database: a small synthetic world of 5 countries, 10 leagues, 204 clubs and their
players, coaches, scouts, AI managers and formations, written as binary resources into
src/main/resources in the layouts that Device reads (below).

Deterministic and stdlib only (its own random generator): running it twice gives the same bytes.
Every name is made up from a few syllables. Run it from anywhere: python3 tools/gen_db.py

Files (all integers big-endian; a "string" is a u16 byte length and that many UTF-8 bytes, the
form of DataInputStream.readUTF):
  /db_team    s_dbTeamBuf: a 50-byte header, then 17 bytes a club (club id = record number).
              header: 0 version 1, 1 countries 5, 2..11 clubs in leagues 0..9, 12..21 the first
              season's super-cup pairs, 22-23 clubs, 24-25 players, 26 reserved players (40).
              club: 0 country, 1 league, 2 stadium (capacity = v*v), 3-4 money (10k units),
              5-6 monthly salary budget (k), 7-8 first player id, 9 players, 10 strength aimed at,
              11 shirt colour, 12 shorts colour, 13-14 0, 15 formation, 16 pass << 4 | offence.
  /db_player  s_dbPlayerBuf: 24 bytes a player.
              0-1 surname index, 2 initial (ASCII), 3 nation (0..4 the countries, 5..7 others),
              4 skin tone 0..3, 5-6 birthday (year-1960) << 9 | month << 5 | day, 7 club (255 free
              agent, 254 reserved youth/legend), 8 shirt number, 9 special abilities (bits 0..7),
              10 positions (bit 0 defence, 1 midfield, 2 attack; 0 goalkeeper) | character << 4,
              11..18 attributes in the order of s_rsPlayerInfo 4..11 (attack, defence, speed,
              stamina, power, technique, reaction, intelligence; 0..99), 19 potential 0..15,
              20 height cm, 21 weight kg, 22 contract end (June 30 of 2007 + v; 0 none),
              23 monthly salary in units of 2k.
              Clubs' players are consecutive ids in club order; then the free agents; the last 40
              ids are the reserved youth/legend players (their birthday year field holds an age).
  /db_form    s_formation: 67 bytes a formation, 24 = 8 groups of 3 variants.
              0 index, 1..4 ASCII digits (defenders, midfielders, forwards, variant 1..3),
              5..48 11 x (grid x, grid y, towards -1/0..7, role 0..3), 49..66 0.
  /db_staff   u8 coaches, 23 bytes each: 0 name, 1 nation, 2 age, 3 level 0..5, 4 0, 5 monthly
              salary k, 6 specialties, 7..22 one flag a training specialty;
              u8 scouts, 10 bytes each: 0 name, 1 nation, 2 age, 3 monthly salary k, 4 legend,
              5 youth, 6 valuation ratings 0 (best)..5, 7..9 0.
  /db_names   u16 count + strings, six times: club names, club short names, league names,
              player surnames, coach names, scout names.
  /db_mgr     u16 count + strings: the AI manager of each club.
"""
import os
import struct

OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'resources')

LEAGUE_SIZES = [20, 20, 20, 20, 20, 20, 20, 20, 22, 22]
N_FREE = 40
N_RESERVED = 40
N_COACHES = 30
N_SCOUTS = 20
N_SURNAMES = 600


class Rand:
    """A 32-bit xorshift generator, so the output does not depend on Python's random module."""

    def __init__(self, seed):
        self.s = seed & 0xFFFFFFFF or 1

    def next(self):
        s = self.s
        s ^= (s << 13) & 0xFFFFFFFF
        s ^= s >> 17
        s ^= (s << 5) & 0xFFFFFFFF
        self.s = s
        return s

    def int(self, lo, hi):
        return lo + self.next() % (hi - lo + 1)

    def pick(self, seq):
        return seq[self.next() % len(seq)]


R = Rand(20070701)

# ---------------------------------------------------------------- names
HEADS = ['Brak', 'Dorv', 'Feld', 'Grav', 'Hask', 'Jorv', 'Kelm', 'Lurd', 'Mork', 'Nesk', 'Orv',
         'Prel', 'Quen', 'Rask', 'Skel', 'Trov', 'Vask', 'Wern', 'Yst', 'Zarn', 'Bel', 'Cark',
         'Dun', 'Esk', 'Fal', 'Gorm', 'Hel', 'Istr', 'Kav', 'Lom', 'Marv', 'Nolk', 'Pesk', 'Rov',
         'Sarn', 'Tesk', 'Ulv', 'Vorn', 'Wask', 'Zel']
MIDS = ['a', 'e', 'i', 'o', 'u', 'en', 'ar', 'el', 'or', 'is']
TAILS = ['dal', 'hov', 'mik', 'sted', 'vik', 'wen', 'bro', 'len', 'nor', 'tek', 'grad', 'mo',
         'ris', 'tal', 'vel', 'zan', 'dor', 'kin', 'lof', 'mar', 'sk', 'ven', 'rin', 'tov']
SUFFIXES = ['FC', 'City', 'Town', 'United', 'Athletic', 'Rovers', 'Sporting', 'Wanderers',
            'Club', 'Albion']
FIRST = ['Aldo', 'Bene', 'Caro', 'Dani', 'Edo', 'Falo', 'Gero', 'Halu', 'Ivo', 'Jano', 'Kasi',
         'Lino', 'Mato', 'Nilo', 'Osku', 'Pavo', 'Remi', 'Silo', 'Tano', 'Ulo', 'Valo', 'Weno',
         'Yaro', 'Zeno', 'Arvi', 'Bruno', 'Ceno', 'Davo', 'Emil', 'Fredo']
LEAGUE_BRANDS = ['Norvel', 'Estara', 'Kaldun', 'Vesmor', 'Trelin']
# real clubs and places that the syllables could spell; none may come out
BLACKLIST = {'Roma', 'Bari', 'Lugo', 'Vigo', 'Ulm', 'Lund', 'Orel', 'Brakel', 'Marvel', 'Helmond'}


def stem(rand, used):
    """A club's name stem; its first 6 letters (the short name) are unique too."""
    while True:
        s = rand.pick(HEADS) + rand.pick(MIDS) + rand.pick(TAILS)
        if s[:6] not in used and s not in BLACKLIST and len(s) <= 10:
            used.add(s[:6])
            return s


def surname(rand):
    while True:
        s = rand.pick(HEADS) + rand.pick(MIDS) + rand.pick(TAILS)
        if rand.int(0, 3) == 0:
            s += rand.pick(['s', 'an', 'en', 'ov', 'er', 'ic', 'o'])
        if s not in BLACKLIST:
            return s


def person(rand):
    return rand.pick(FIRST) + ' ' + surname(rand)


# ---------------------------------------------------------------- formations
# the groups in the order of CTeam.FORMATION_CHANGE_MATRIX (14 of its 18 moves fit exactly)
GROUPS = [(4, 5, 1), (4, 4, 2), (4, 3, 3), (3, 5, 2), (5, 3, 2), (5, 4, 1), (3, 4, 3), (3, 6, 1)]
WIDTHS = {1: [0], 2: [-3, 3], 3: [-6, 0, 6], 4: [-8, -3, 3, 8], 5: [-8, -4, 0, 4, 8],
          6: [-9, -5, -2, 2, 5, 9]}
LINE_X = {1: -11, 2: -4, 3: 3}


def formation(index, d, m, a, variant):
    rec = bytearray(67)
    rec[0] = index
    rec[1:5] = ('%d%d%d%d' % (d, m, a, variant + 1)).encode('ascii')
    players = [(-15, 0, -1, 0)]
    for role, n in ((1, d), (2, m), (3, a)):
        for k, gy in enumerate(WIDTHS[n]):
            gx = LINE_X[role]
            towards = -1
            if variant == 1:
                # narrow: the lines pull in, the centre of midfield staggers
                gy = gy * 3 // 4
                if role == 2 and 0 < k < n - 1:
                    gx += -2 if k % 2 else 2
            elif variant == 2:
                # attacking: the lines step up, the wide men and forwards push on
                gx += 2
                if role == 3 or (role == 2 and (k == 0 or k == n - 1)):
                    towards = 2
            players.append((gx, gy, towards, role))
    assert len(players) == 11
    for i, (gx, gy, towards, role) in enumerate(players):
        assert -16 <= gx <= 16 and -10 <= gy <= 10
        rec[5 + i * 4:9 + i * 4] = struct.pack('bbbb', gx, gy, towards, role)
    return bytes(rec)


FORMATIONS = b''.join(formation(g * 3 + v, d, m, a, v) for g, (d, m, a) in enumerate(GROUPS)
                      for v in range(3))

# ---------------------------------------------------------------- players
# attribute order of s_rsPlayerInfo 4..11
ATT, DEF, SPD, STA, POW, TEC, REA, INT = range(8)
# the weights of Device.getPlayerTotalAbility, per position (tenths)
WEIGHTS = {
    0: {DEF: 3, REA: 4, POW: 1, INT: 2},
    1: {DEF: 4, POW: 2, SPD: 1, REA: 1, INT: 1, STA: 1},
    2: {TEC: 3, INT: 2, STA: 2, ATT: 1, DEF: 1, SPD: 1},
    4: {ATT: 4, TEC: 2, SPD: 2, POW: 1, REA: 1},
}


def overall(pos, att):
    best = 0
    for bit in ((0,) if pos == 0 else (1, 2, 4)):
        if bit == 0 or pos & bit:
            w = WEIGHTS[bit]
            best = max(best, sum(att[k] * v for k, v in w.items()) // 10)
    return min(best, 99)


def attributes(rand, pos, target):
    key = set()
    for bit in ((0,) if pos == 0 else (1, 2, 4)):
        if bit == 0 or pos & bit:
            key |= set(WEIGHTS[bit])
    att = []
    for k in range(8):
        base = target + rand.int(-4, 4) if k in key else target - 12 + rand.int(-8, 6)
        att.append(max(20, min(99, base)))
    # steer the weighted overall onto the target
    for _ in range(20):
        o = overall(pos, att)
        if abs(o - target) <= 1:
            break
        step = 1 if o < target else -1
        for k in key:
            att[k] = max(20, min(99, att[k] + step))
    return att


def salary_code(ovr):
    # monthly k, halved into a byte: 50 -> 6k, 70 -> 24k, 80 -> 60k, 90 -> 150k, 99 -> 300k
    table = [(50, 6), (60, 12), (70, 24), (80, 60), (90, 150), (99, 300)]
    k = table[0][1]
    for (a0, k0), (a1, k1) in zip(table, table[1:]):
        if a0 <= ovr <= a1:
            k = k0 + (k1 - k0) * (ovr - a0) // (a1 - a0)
            break
    if ovr > 99:
        k = 300
    return max(1, min(255, k // 2))


# positions after the starting eleven: a goalkeeper, 2 defenders, 2 midfielders, a forward,
# then players of two positions
BENCH = [0, 1, 1, 2, 2, 4, 3, 6, 1, 2, 4, 5]


def player(rand, surname_ids, club, country, target, shirt, age_lo, age_hi, pos, reserved=False):
    rec = bytearray(24)
    rec[0:2] = struct.pack('>H', surname_ids(rand))
    rec[2] = ord(rand.pick('ABCDEFGHIJKLMNOPRSTVWZ'))
    if country is None or rand.int(0, 99) < 25:
        nation = rand.int(0, 7)
    else:
        nation = country
    rec[3] = nation
    rec[4] = rand.int(0, 3)
    age = rand.int(age_lo, age_hi)
    month = rand.int(1, 12)
    day = rand.int(1, 28)
    # reserved players keep an age in the year field (Device.getPlayerBirth, CState.18:529)
    year_field = age if reserved else 2007 - age - 1960
    rec[5:7] = struct.pack('>H', year_field << 9 | month << 5 | day)
    rec[7] = club
    rec[8] = shirt
    special = 0
    if rand.int(0, 99) < 4 + max(0, target - 70) // 2:
        special = 1 << rand.int(0, 7)
    rec[9] = special
    rec[10] = pos | rand.int(0, 4) << 4
    att = attributes(rand, pos, target)
    rec[11:19] = bytes(att)
    young = age <= 21 or reserved
    rec[19] = rand.int(6, 12) if young else rand.int(1, 8)
    rec[20] = rand.int(168, 196) if pos != 0 else rand.int(180, 199)
    rec[21] = max(60, min(100, rec[20] - 100 + rand.int(-8, 6)))
    if club >= 254:
        rec[22] = 0
    else:
        rec[22] = rand.int(1, 4)
    rec[23] = salary_code(overall(pos, att))
    return bytes(rec), overall(pos, att)


def build():
    used = set()
    clubs = []
    names, shorts = [], []
    for league, n in enumerate(LEAGUE_SIZES):
        country = league // 2
        for rank in range(n):
            s = stem(R, used)
            suffix = R.pick(SUFFIXES)
            names.append(s + ' ' + suffix if suffix not in ('FC', 'Club') or R.int(0, 1)
                         else suffix + ' ' + s)
            shorts.append(s[:6])
            # strength aimed at: falls with the rank, the second division below the first
            top = 90 - 2 * country if league % 2 == 0 else 76 - country
            target = top - (rank * (16 if league % 2 == 0 else 12)) // (n - 1)
            clubs.append((country, league, target))
    assert len(clubs) == 204 and len(set(shorts)) == 204

    # a pool of surnames that the players share
    surnames = []
    while len(surnames) < N_SURNAMES:
        s = surname(R)
        if s not in surnames:
            surnames.append(s)

    def surname_id(rand):
        return rand.int(0, N_SURNAMES - 1)

    players = []
    team_recs = []
    for club, (country, league, target) in enumerate(clubs):
        first = len(players)
        size = R.int(20, 23)
        # the squad in the order of the club's formation: keeper, defenders, midfield, forwards
        form = R.pick([3, 4, 5, 3, 4, 0, 1, 6, 7, 9, 10, 12, 15, 18, 21, 8, 13])
        d, m, a = GROUPS[form // 3]
        shape = [0] + [1] * d + [2] * m + [4] * a + BENCH
        strength = []
        for i in range(size):
            pos = shape[i]
            t = target + R.int(-3, 4) if i < 16 else target - R.int(3, 9)
            rec, ovr = player(R, surname_id, club, country, t, i + 1, 17, 34, pos)
            players.append(rec)
            strength.append((pos, ovr))
        gk = max([o for p, o in strength if p == 0] or [0])
        field = sorted([o for p, o in strength if p != 0], reverse=True)[:10]
        ability = (gk + sum(field)) // 11
        wage = sum(p[23] * 2 for p in players[first:])
        stadium = max(70, min(255, 60 + (target - 58) * 5 + R.int(-10, 10)))
        money = (target - 55) ** 2 * (4 if league % 2 == 0 else 2) + R.int(50, 200)
        budget = wage * 5 // 4 + 150 + R.int(0, 50)
        tactic = R.int(3, 10) << 4 | R.int(3, 10)
        rec = struct.pack('>BBBHHHBBBBBBBB', country, league, stadium, money, budget, first, size,
                          target, R.int(0, 7), R.int(0, 7), 0, 0, form, tactic)
        assert len(rec) == 17 and 60 <= ability <= 99, (club, ability)
        team_recs.append(rec)
    for i in range(N_FREE):
        rec, _ = player(R, surname_id, 255, None, R.int(55, 72), 0, 19, 34, R.pick([0, 1, 2, 4]))
        players.append(rec)
    for i in range(N_RESERVED):
        rec, _ = player(R, surname_id, 254, None, R.int(80, 92), 0, 16, 18,
                        R.pick([0, 1, 2, 4, 6, 3]), reserved=True)
        players.append(rec)
    assert len(players) < 32768

    header = bytearray(50)
    header[0] = 1
    header[1] = 5
    header[2:12] = bytes(LEAGUE_SIZES)
    for c in range(5):
        first = sum(LEAGUE_SIZES[:2 * c])
        header[12 + 2 * c] = first
        header[13 + 2 * c] = first + 1
    header[22:24] = struct.pack('>H', len(clubs))
    header[24:26] = struct.pack('>H', len(players))
    header[26] = N_RESERVED
    team_db = bytes(header) + b''.join(team_recs)

    coaches = bytearray([N_COACHES])
    coach_names = []
    for i in range(N_COACHES):
        level = R.int(0, 5)
        n = 1 + (5 - level) // 2 + R.int(0, 1)
        flags = [0] * 16
        while sum(flags) < n:
            flags[R.int(0, 15)] = 1
        coaches += bytes([i, R.int(0, 7), R.int(35, 64), level, 0, 20 + (5 - level) * 18 + R.int(0, 9),
                          n] + flags)
        coach_names.append(person(R))
    scouts = bytearray([N_SCOUTS])
    scout_names = []
    for i in range(N_SCOUTS):
        r = [R.int(0, 5) for _ in range(3)]
        scouts += bytes([i, R.int(0, 7), R.int(30, 62), 10 + (15 - sum(r)) * 5 + R.int(0, 4)] + r
                        + [0, 0, 0])
        scout_names.append(person(R))
    staff = bytes(coaches) + bytes(scouts)

    leagues = []
    for c in range(5):
        leagues += [LEAGUE_BRANDS[c] + ' 1', LEAGUE_BRANDS[c] + ' 2']
    managers = [person(R) for _ in clubs]

    def strings(seq):
        out = struct.pack('>H', len(seq))
        for s in seq:
            b = s.encode('utf-8')
            out += struct.pack('>H', len(b)) + b
        return out

    name_db = b''.join(strings(s) for s in (names, shorts, leagues, surnames, coach_names,
                                            scout_names))
    return {
        'db_team': team_db,
        'db_player': b''.join(players),
        'db_form': FORMATIONS,
        'db_staff': staff,
        'db_names': name_db,
        'db_mgr': strings(managers),
    }


def main():
    for name, data in sorted(build().items()):
        with open(os.path.join(OUT, name), 'wb') as f:
            f.write(data)
        print('%-10s %6d bytes' % (name, len(data)))


if __name__ == '__main__':
    main()
