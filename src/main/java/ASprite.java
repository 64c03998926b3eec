/*
 * Parses a packed binary sprite description into parallel arrays: modules with their sizes, frame
 * modules with offsets, frames, 5-byte animation frames, animations, palettes and
 * run-length-compressed module pixels. Load(String) reads the bytes, parses them, then, depending
 * on m_ID, either builds the shared match palettes or pre-renders module Images per palette.
 * Painting runs draw → PaintFrame → PaintFModule → PaintModule; each level adds its own offsets
 * and XORs its transform bits into the caller's. _crt_pal selects the palette at every level, and
 * all instances share the static temp buffer, s_pals and s_matchPal. m_ID must be set before Load,
 * and createPal needs s_pals, which only a load with m_ID 0 fills.
 */
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

final class ASprite {

    public static ASprite s_anims[];
    /**
     * Shared scratch buffer that DecodeImage fills and returns, so a decoded result stays valid
     * only until the next decode by any instance. Its length caps the pixel count of a module;
     * SetCurrentPalette swaps in a larger buffer for a while.
     */
    static int temp[] = new int[5000];

    public int m_ID;
    /**
     * Taken from bit 0x1000 of _bs_flags; when true the per-frame rectangle bytes are absent from
     * the stream and _frames_rc stays null.
     */
    boolean ALWAYS_BS_SKIP_FRAME_RC;
    int _nModules;
    /**
     * Per-module bytes, read as unsigned with & 0xFF, so 0..255. The x and y arrays are allocated
     * only when flag 0x02 is set.
     */
    byte _modules_x[], _modules_y[], _modules_w[], _modules_h[];
    public int _bs_flags;
    /**
     * Each _aframes record is 5 bytes: byte 0 holds the low 8 bits of the frame id, bytes 2 and 3
     * are signed x/y offsets, and byte 4 holds transform bits (low 4) and two high frame-id bits
     * (bits 6-7).
     */
    byte _frames_nfm[], _frames_rc[], _anims_naf[], _aframes[];
    /**
     * _fmodules holds 4 shorts per frame module: module id low byte, x offset, y offset and flags.
     * _frames_fm_start and _anims_af_start are record indices into _fmodules and _aframes.
     */
    short _frames_fm_start[], _fmodules[], _anims_af_start[];
    /**
     * _pal[p] is an ARGB table per palette; _crt_pal picks the table, and PaintFrame treats its
     * bit 0x80 as a one-shot flag.
     */
    int _pal[][], _palettes, _crt_pal;
    boolean _alpha;
    short _data_format;
    /**
     * For i64rle data, the low _i64rle_color_bits bits of each byte are a colour index and the
     * remaining high bits are the run length minus one.
     */
    int _i64rle_color_mask, _i64rle_color_bits;
    byte _modules_data[];
    /**
     * _modules_data holds the compressed pixels of all modules back to back; _modules_data_off[m]
     * is where module m starts.
     */
    int _modules_data_off[];
    /**
     * Indexed [palette][module] for decoded modules; in the 0x20000000 image format it is
     * [variant][0], holding one whole image that PaintModule clips per module.
     */
    Image _modules_image[][];
    /**
     * Filled once, by the first load with m_ID 0; createPal copies colour ranges out of it.
     */
    public static int s_pals[][] = null;
    /**
     * 66 composed palettes of 44 entries. Sprites with m_ID 0 or 1 decode with
     * s_matchPal[_crt_pal] instead of _pal.
     */
    public static int[][] s_matchPal = new int[66][44];

    /**
     * After this the parse tables are gone, so any paint call throws until Load runs again.
     */
    final void FreeAll() {
        _modules_w = null;
        _modules_h = null;
        _frames_nfm = null;
        _frames_fm_start = null;
        _frames_rc = null;
        _fmodules = null;
        _anims_naf = null;
        _anims_af_start = null;
        _aframes = null;

        if (_pal != null) {
            for (int i = 0; i < _pal.length; i++) {
                _pal[i] = null;
            }
            _pal = null;
        }

        _modules_image = null;
    }
    /**
     * PaintModule draws module 101 of the m_ID 1 sprite from this array instead of decoding it;
     * createGkCache only sizes it.
     */
    public static Image[] s_gkCache;

    /**
     * The resource starts with a 4-byte big-endian length (DataInputStream.readInt) followed by
     * that many bytes. Any exception is swallowed, which can leave the instance half-filled.
     */
    final void Load(String path) {

        try {
            DataInputStream in;
            byte aux[];

            in = new DataInputStream(Device.getResourceAsStreamLzma(path));

            aux = new byte[in.readInt()];
            in.readFully(aux);

            Load(aux, 0);

            // m_ID 0 builds the match palettes from the s_pals it just filled. m_ID 1 keeps its
            // compressed data and caches nothing. Every other ID caches palette 0, or palette
            // Device.s_net for m_ID 3, and m_ID 2 also caches palette 1.
            if (m_ID == 0) {
                initializeMatchPal();
            } else if (m_ID != 1) {

                if (m_ID == 3) {
                    BuildCacheImages(Device.s_net, 0, -1, -1);
                } else {
                    BuildCacheImages(0, 0, -1, -1);
                }
                if (m_ID == 2) {
                    BuildCacheImages(1, 0, -1, -1);
                }

                // Paths containing "/f5" also cache palettes 1 and 2, and "/f6" palettes 1 to 4.
                // Each such index must be below _palettes, or BuildCacheImages throws and the
                // catch below ends the load.
                if (path.indexOf("/f5") != -1
                        || path.indexOf("/f6") != -1) {
                    BuildCacheImages(1, 0, -1, -1);
                    BuildCacheImages(2, 0, -1, -1);
                    if (path.indexOf("/f6") != -1) {
                        BuildCacheImages(3, 0, -1, -1);
                        BuildCacheImages(4, 0, -1, -1);
                    }
                }


                // IDs 57 and 58 keep their compressed pixels because SetCurrentPalette rebuilds
                // their cache later. For the rest, DecodeImage returns null from now on, so
                // PaintModule can draw only cached modules.
                if (m_ID != 57
                        && m_ID != 58) {
                    ClearCompressedImageData();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reads the sections in a fixed order, advancing pos: flags, modules, frame modules, frames
     * and optional rectangles, animation frames, animations, then palettes plus pixels and encoded
     * images. Every multi-byte field is little-endian.
     */
    private void Load(byte[] stream, int pos) {
        try {
            int i, m, j, c, b0, b1, b2, b31, len, n, f;
            int palEntryLength = 4, p;
            short palSignature;
            int frames, anims, frame_mod;
            int poffset;
            int offset;
            int nFModules, nFrames, nAFrames, nAnims;

            System.gc();

            // skip two reserved bytes
            pos = pos + 1;
            pos = pos + 1;

            // Little-endian 32-bit read; for example, bytes 01 10 00 00 give 0x1001, which also
            // sets the 0x1000 skip-rectangles bit.
            _bs_flags = (stream[pos++]&0xFF)
                    + ((stream[pos++]&0xFF) << 8)
                    + ((stream[pos++]&0xFF) << 16)
                    + ((stream[pos++]&0xFF) << 24);
            ALWAYS_BS_SKIP_FRAME_RC = ((_bs_flags & 0x00001000) != 0);

            // Unsigned 16-bit count; for example, bytes 2C 01 give 300.
            _nModules = (stream[pos++]&0xFF) + ((stream[pos++]&0xFF) << 8);

            if (_nModules > 0) {
                // With flag 0x02 each module record is 4 bytes (x, y, w, h); without it, 2 bytes
                // (w, h).
                if ((_bs_flags & 0x02) != 0) {
                    _modules_x = new byte[_nModules];
                    _modules_y = new byte[_nModules];
                }

                _modules_w = new byte[_nModules];
                _modules_h = new byte[_nModules];

                for (m = 0; m < _nModules; m++) {
                    if ((_bs_flags & 0x02) != 0) {
                        _modules_x[m] = stream[pos++];
                        _modules_y[m] = stream[pos++];
                    }

                    _modules_w[m] = stream[pos++];
                    _modules_h[m] = stream[pos++];
                }
            }

            nFModules = (stream[pos++]&0xFF) + ((stream[pos++]&0xFF) << 8);
            if (nFModules > 0) {
                // Without flag 0x400 every field is one signed byte (4 bytes per record). With it,
                // x and y are 16-bit little-endian (6 bytes per record). Both cases store 4 shorts
                // per record.
                if ((_bs_flags & 0x00000400) == 0) {
                    _fmodules = new short[nFModules << 2];
                    for (i = 0; i < _fmodules.length; i++) {
                        // Sign extension turns byte 0xFF into -1, which offsets need; ids and
                        // flags are masked with 0xFF when read back.
                        _fmodules[i] = (short) (stream[pos++]);
                    }
                } else {
                    _fmodules = new short[nFModules << 2];

                    for (i = 0; i < _fmodules.length; i += 4) {
                        _fmodules[i] = (short) (stream[pos++]);
                        _fmodules[i + 1] = (short) ((stream[pos++]&0xFF) + ((stream[pos++]&0xFF) << 8));//*	x/y Datos de la posición del módulo cargado dentro del frameset
                        _fmodules[i + 2] = (short) ((stream[pos++]&0xFF) + ((stream[pos++]&0xFF) << 8));//*	x/y Datos de la posición del módulo cargado dentro del frameset
                        _fmodules[i + 3] = (short) (stream[pos++]);
                    }
                }
            }

            nFrames = (stream[pos++]&0xFF) + ((stream[pos++]&0xFF) << 8);
            if (nFrames > 0) {
                _frames_nfm = new byte[nFrames];
                _frames_fm_start = new short[nFrames];

                for (f = 0; f < nFrames; f++) {
                    _frames_nfm[f] = stream[pos++];
                    _frames_fm_start[f] = (short) ((stream[pos++]&0xFF) + ((stream[pos++]&0xFF) << 8));
                }

                // Four rectangle bytes per frame, present only while flag 0x1000 is clear.
                if (!ALWAYS_BS_SKIP_FRAME_RC) {
                    len = nFrames << 2;
                    _frames_rc = new byte[len];
                    for (i = 0; i < len; i++) {
                        _frames_rc[i] = stream[pos++];
                    }
                }
            }

            nAFrames = (stream[pos++]&0xFF) + ((stream[pos++]&0xFF) << 8);
            if (nAFrames > 0) {
                // Copied raw, 5 bytes per animation frame; PaintAFrame decodes the fields.
                _aframes = new byte[nAFrames * 5];
                System.arraycopy(stream, pos, _aframes, 0, _aframes.length);
                pos += _aframes.length;
            }

            nAnims = (stream[pos++]&0xFF) + ((stream[pos++]&0xFF) << 8);
            if (nAnims > 0) {
                _anims_naf = new byte[nAnims];
                _anims_af_start = new short[nAnims];

                for (len = 0; len < nAnims; len++) {
                    _anims_naf[len] = stream[pos++];
                    _anims_af_start[len] = (short) ((stream[pos++]&0xFF) + ((stream[pos++]&0xFF) << 8));
                }
            }

            // A sprite without modules stops here and reads no palette or pixel data.
            if (_nModules <= 0) {
                System.gc();
                return;
            }

            // Palette block: a 16-bit signature, a palette count, a colour count per palette, then
            // 4-byte little-endian ARGB entries.
            if ((_bs_flags & 0x01000000) != 0) {

                palSignature = (short) ((stream[pos++]&0xFF) + ((stream[pos++]&0xFF) << 8));

                _palettes = stream[pos++]&0xFF;

                len = stream[pos++]&0xFF;

                // For m_ID 55 a colour count byte of 0 stands for 256.
                if (m_ID == 55 && len == 0) {
                    len = 256;
                }

                // Entries whose alpha byte is not 0xFF are stored as 0, fully transparent.
                if (s_pals == null && m_ID == 0) {
                    s_pals = new int[_palettes][len];

                    for (p = 0; p < _palettes; p++) {
                        _alpha = true;
                        for (n = 0; n < len; n++) {

                            b0 = stream[pos++]&0xFF;
                            b1 = b0 + ((stream[pos++]&0xFF) << 8);
                            b2 = b1 + ((stream[pos++]&0xFF) << 16);
                            b31 = b2 + ((stream[pos++]&0xFF) << 24);

                            if ((b31 & 0xFF000000) != 0xFF000000) {
                                b31 = 0;
                            }
                            s_pals[p][n] = b31;

                        }
                    }
                } else if (m_ID == 1) {
                    // m_ID 1 paints with s_matchPal, so its palette bytes are skipped at 4 bytes
                    // per entry.
                    pos += len * palEntryLength * _palettes;
                } else {
                    _pal = new int[_palettes][];
                    for (p = 0; p < _palettes; p++) {
                        _pal[p] = new int[len];
                        // Colours are read only for signature 0x8888; otherwise each table stays
                        // zero-filled.
                        if (palSignature == (short) 0x8888) {
                            for (n = 0; n < len; n++) {
                                b0 = stream[pos++]&0xFF;
                                b1 = b0 + ((stream[pos++]&0xFF) << 8);
                                b2 = b1 + ((stream[pos++]&0xFF) << 16);
                                b31 = b2 + ((stream[pos++]&0xFF) << 24);

                                // _alpha goes true when any entry is not fully opaque; PaintModule
                                // passes it to createRGBImage for images decoded on demand.
                                if ((b31 & 0xFF000000) != 0xFF000000) {
                                    _alpha = true;
                                }
                                _pal[p][n] = b31;
                            }
                        }
                    }
                }

                _data_format = (short) ((stream[pos++]&0xFF) + ((stream[pos++]&0xFF) << 8));
                // Finds how many bits a colour index needs. For len 32: len becomes 31, then
                // shifts 31→15→7→3→1→0, which is five steps, so bits = 5 and mask = 31. That
                // leaves 3 high bits for runs of 1 to 8 pixels.
                if (_data_format == 0x64F0) // i64rle
                {
                    len -= 1;
                    _i64rle_color_mask = 1;
                    _i64rle_color_bits = 0;
                    while (len != 0) {
                        len >>= 1;
                        _i64rle_color_mask <<= 1;
                        _i64rle_color_bits++;
                    }
                    _i64rle_color_mask--;
                }

                // The first pass walks the 2-byte length-prefixed blocks with its own cursor c to
                // get offsets and the total size without moving pos. The second copies the blocks
                // into one array. Blocks of 10 and 6 bytes give offsets 0 and 10 and 16 bytes in
                // total.
                if (_nModules > 0) {
                    _modules_data_off = new int[_nModules];
                    offset = 0;
                    c = pos;
                    for (m = 0; m < _nModules; m++) {
                        j = (stream[c++]&0xFF) + ((stream[c++]&0xFF) << 8);
                        _modules_data_off[m] = offset;
                        c += j;
                        offset += j;
                    }
                    _modules_data = new byte[offset];
                    for (m = 0; m < _nModules; m++) {
                        j = (stream[pos++]&0xFF) + ((stream[pos++]&0xFF) << 8);
                        System.arraycopy(stream, pos, _modules_data, _modules_data_off[m] & 0xFFFFFFFF, j);
                        pos += j;
                    }
                }
            }

            // The first 16-bit value is the template length, and the template starts at poffset.
            // For each variant, anims*3+4 bytes and then anims+4 bytes are copied into the
            // template at fixed positions, overwriting the stream, and Image.createImage decodes
            // the patched template. For example, anims 16 copies 52 and then 20 bytes.
            if ((_bs_flags & 0x20000000) != 0) {
                offset = (short) ((stream[pos++]&0xFF) + ((stream[pos++]&0xFF) << 8));
                poffset = pos;
                pos += offset;
                frames = stream[pos++]&0xFF;
                anims = stream[pos++]&0xFF;
                if (anims == 0) {
                    anims = 256;
                }

                _modules_image = new Image[frames][1];

                for (frame_mod = 0; frame_mod < frames; frame_mod++) {

                    len = anims * 3 + 4;
                    System.arraycopy(stream, pos, stream, poffset + 0x29, len);
                    pos += len;
                    System.arraycopy(stream, pos, stream, poffset + 0x29 + 8 + len, anims + 4);
                    pos += anims + 4;
                    _modules_image[frame_mod][0] = Image.createImage(stream, poffset, offset);

                }
            }

            System.gc();
        } catch (Exception e) {
        }
    }

    /**
     * After this, DecodeImage returns null, so later paints depend on cached images.
     */
    private void ClearCompressedImageData() {
        _modules_data = null;
        _modules_data_off = null;
        System.gc();
    }

    /**
     * Decodes modules first_module..last_module (-1 meaning the last one) with palette pal into
     * _modules_image[pal]. When shared_with_pal >= 0 it copies that palette's Image references
     * instead of decoding. It does nothing for the 0x20000000 image format or when there are no
     * modules.
     */
    private void BuildCacheImages(int pal, int first_module, int last_module, int shared_with_pal) {
        if ((_bs_flags & 0x20000000) != 0) {
            return;
        }

        if (_nModules == 0) {
            return;
        }

        if (last_module == -1) {
            last_module = _nModules - 1;
        }
        int i, crt_pal;
        int[] image_data;
        boolean has_alpha;

        if (_modules_image == null) {
            // Sized by _palettes, so pal must be below the palette count.
            _modules_image = new Image[_palettes][];
        }



        if (_modules_image[pal] == null) {
            _modules_image[pal] = new Image[_nModules];
        }

        if (shared_with_pal >= 0) {
            for (i = first_module; i <= last_module; i++) {
                _modules_image[pal][i] = _modules_image[shared_with_pal][i];
            }
        } else {
            int mw, mh;
            // DecodeImage(int, int) reads _pal[_crt_pal], so the palette is switched for the loop
            // and restored afterwards.
            crt_pal = _crt_pal;
            {
                _crt_pal = pal;
                System.gc();

                for (i = first_module; i <= last_module; i++) {
                    mw = _modules_w[i] & 0xFF;
                    mh = _modules_h[i] & 0xFF;
                    // Zero-sized modules keep a null slot.
                    if (mw <= 0 || mh <= 0) {
                        continue;
                    }

                    image_data = null;
                    // A decode failure, such as a module larger than temp, leaves the slot null;
                    // PaintModule then tries to decode it on demand.
                    try {
                        image_data = DecodeImage(i, 0);
                    } catch (RuntimeException e) {
                        // no-op..
                    }

                    if (image_data != null) {
                        // Alpha is requested only when some pixel's alpha byte is not 0xFF; a
                        // fully opaque module is created without it.
                        has_alpha = false;
                        int size = mw * mh;
                        for (int p = 0; p < size; p++) {
                            if ((image_data[p] & 0xFF000000) != 0xFF000000) {
                                has_alpha = true;
                                break;
                            }
                        }

                        _modules_image[pal][i] = Image.createRGBImage(
                                image_data, mw, mh, has_alpha);
                    }
                }
                System.gc();
            }

            _crt_pal = crt_pal;
        }

        System.gc();
    }

    final int GetModuleWidth(int m) {
        return _modules_w[m] & 0xFF;
    }

    /**
     * The record index is _anims_af_start[anim] + frame. The 10-bit frame id joins byte 0 with
     * bits 6-7 of byte 4: byte 0 = 0x05 and byte 4 = 0x40 give 0x105 = 261. The offset is added to
     * rcX when mirrored and subtracted otherwise, then drawn at x - rcX. So offset 3 moves the
     * frame 3 pixels right when unflipped and left when flipped.
     */
    final void PaintAFrame(Graphics g, int anim, int frame, int x, int y, int trans, int rcX, int rcY) {
        int offset = _anims_af_start[anim] + frame;
        int frame_id = _aframes[offset * 5] & 0xFF;

        frame_id |= ((_aframes[(offset * 5) + 4]) & 0xC0) << 2;

        if ((trans & 0x01) != 0) {
            rcX += _aframes[(offset * 5) + 2];
        } else {
            rcX -= _aframes[(offset * 5) + 2];
        }

        if ((trans & 0x02) != 0) {
            rcY += _aframes[(offset * 5) + 3];
        } else {
            rcY -= _aframes[(offset * 5) + 3];
        }

        // XOR with the record's low 4 bits lets an animation frame flip and cancel the caller's
        // flip.
        PaintFrame(g, frame_id, x - rcX, y - rcY,
                trans ^ (((_aframes[(offset * 5) + 4]) & 0xF)), rcX, rcY);
    }

    /**
     * Draws each frame module in list order. Bit 0x80 of _crt_pal is read and cleared on every
     * call; while it is set on the m_ID 1 sprite, frame modules whose module byte is 101 are
     * skipped.
     */
    final void PaintFrame(Graphics g, int frame, int x, int y, int trans, int rcX, int rcY) {
        int n;
        n = _frames_nfm[frame] & 0xFF;

        int pal = _crt_pal & 0x80;
        _crt_pal &= ~0x80;
        for (int i = 0; i < n; i++) {
            if (pal == 0 || m_ID != 1 || (_fmodules[(_frames_fm_start[frame] + i) << 2] & 0xFF) != 101) {
                PaintFModule(g, frame, i, x, y, trans);
            }
        }
    }

    /**
     * Builds a 10-bit module id like PaintAFrame does for frames. When flipped, the offset and
     * also the module width are subtracted, mirroring the module about the origin. With x = 100,
     * offset 10 and width 20, it draws at 110 unflipped and at 70 flipped, ending at 90.
     */
    private void PaintFModule(Graphics g, int frame, int n, int x, int y, int trans) {
        int module_idx = (_frames_fm_start[frame] + n) << 2;
        int nModuleTrans = _fmodules[module_idx + 3] & 0xFF;
        int imod = _fmodules[module_idx] & 0xFF;
        int module_id = imod | ((nModuleTrans & 0xC0) << 2);

        if ((trans & 0x01) != 0) {
            x -= _fmodules[module_idx + 1];
        } else {
            x += _fmodules[module_idx + 1];
        }

        if ((trans & 0x02) != 0) {
            y -= _fmodules[module_idx + 2];
        } else {
            y += _fmodules[module_idx + 2];
        }

        if ((trans & 0x01) != 0) {
            x -= _modules_w[module_id] & 0xFF;
        }

        if ((trans & 0x02) != 0) {
            y -= _modules_h[module_id] & 0xFF;
        }

        PaintModule(g, module_id, x, y,
                trans ^ (nModuleTrans & 0xF));
    }

    final void PaintModule(Graphics g, int moduleId, int x, int y, int trans) {
        int[] image_data = null;
        int pal = _crt_pal;
        int m_w, m_h;
        Image image;
        // Image format: clipping to the module rectangle and drawing the whole image shifted by
        // (-mx, -my) shows only that module. Only the mirror bit is applied, and the clip is reset
        // to 0, 0, 240, 298 afterwards.
        if ((_bs_flags & 0x20000000) != 0) {
            int mirror_flip = trans & 0x01;
            int cx, cy, mx, my;
            cx = x;
            cy = y;
            mx = _modules_x[moduleId] & 0xFF;
            my = _modules_y[moduleId] & 0xFF;
            m_w = _modules_w[moduleId] & 0xFF;
            m_h = _modules_h[moduleId] & 0xFF;

            g.setClip(cx, cy, m_w, m_h);
            if (mirror_flip == 0) {
                g.drawImage(_modules_image[pal][0], x - mx, y - my, 0);
            } else {
                g.drawRegion(_modules_image[pal][0], mx, my, m_w, m_h,
                        Sprite.TRANS_MIRROR, x, y, 0);
            }
            g.setClip(0, 0, 240, 298);
            return;
        }

        image = null;

        m_w = _modules_w[moduleId] & 0xFF;
        m_h = _modules_h[moduleId] & 0xFF;

        if (m_w <= 0 || m_h <= 0) {
            return;
        }

        // Horizontal culling always applies. Vertically, m_ID >= 10 is culled against 0..298;
        // lower IDs are culled outside 18..238 only while Device.gameStatus is 4.
        if (x + m_w < 0 || x >= 240) {
            return;
        }

        if (m_ID >= 10) {
            if (y + m_h < 0 || y >= 298) {
                return;
            }
        } else {
            if (y + m_h < 18
                    || y >= 238) {
                if (Device.gameStatus == 4) {
                    return;
                }

            }
        }

        // IDs 0 and 1 are never cached and are decoded on every call with the selected match
        // palette. Passing trans makes i64rle decoding mirror the rows, so the plain drawImage
        // needs no mirror transform.
        if (m_ID == 0 || m_ID == 1) {
            if (m_ID == 1 && 101 == moduleId) {
                DBG.ASSERT(s_gkCache != null && s_gkCache[moduleId] != null, "gkAnim, can not use cache image...");
                g.drawRegion(s_gkCache[moduleId], 0, 0, m_w, m_h,
                        trans((trans & 0x01) != 0, (trans & 0x02) != 0), x, y, 0);
                return;
            }
            int[] rgb = s_matchPal[_crt_pal];

            image_data = DecodeImage(moduleId, trans, rgb);
            image = Image.createRGBImage(image_data, m_w, m_h,
                    true);
            g.drawImage(image, x, y, 0);
            return;
        }

        // Other IDs prefer the cached image for the current palette and fall back to decoding with
        // _pal[_crt_pal] and _alpha.
        if (_modules_image != null) {
            if (_modules_image[_crt_pal] != null) {
                image = _modules_image[_crt_pal][moduleId];
            }
        }

        if (image == null) {
            image_data = DecodeImage(moduleId, trans);
            if (image_data == null) {
                return;
            }
            image = Image.createRGBImage(image_data, m_w,
                    m_h, _alpha);
        }
        int imw, imh;
        imw = image.getWidth();
        imh = image.getHeight();

        // Maps bits 0x01, 0x02 and 0x04 onto Sprite transforms: 0x01 gives TRANS_MIRROR, 0x03
        // gives TRANS_ROT180, 0x02 gives TRANS_MIRROR_ROT180 (a vertical flip) and 0x04 gives
        // TRANS_ROT90.
        if ((trans & 0x01) != 0) {
            if ((trans & 0x02) != 0) {
                if ((trans & 0x04) != 0) {
                    g.drawRegion(image, 0, 0, imw, imh,
                            Sprite.TRANS_ROT270, x, y, 0);
                } else {
                    g.drawRegion(image, 0, 0, imw, imh,
                            Sprite.TRANS_ROT180, x, y, 0);
                }

            } else if ((trans & 0x04) != 0) {
                g.drawRegion(image, 0, 0, imw, imh,
                        Sprite.TRANS_MIRROR_ROT90, x, y, 0);
            } else {
                g.drawRegion(image, 0, 0, imw, imh,
                        Sprite.TRANS_MIRROR, x, y, 0);
            }
        } else if ((trans & 0x02) != 0) {
            if ((trans & 0x04) != 0) {
                g.drawRegion(image, 0, 0, imw, imh,
                        Sprite.TRANS_MIRROR_ROT270, x, y, 0);
            } else {
                g.drawRegion(image, 0, 0, imw, imh,
                        Sprite.TRANS_MIRROR_ROT180, x, y, 0);
            }
        } else if ((trans & 0x04) != 0) {
            g.drawRegion(image, 0, 0, imw, imh,
                    Sprite.TRANS_ROT90, x, y, 0);
        } else {
            g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Requires _pal for the current palette; otherwise it throws, which BuildCacheImages catches.
     */
    private int[] DecodeImage(int moduleId, int flags) {
        return DecodeImage(moduleId, flags, _pal[_crt_pal]);
    }

    /**
     * Returns the shared temp array, where only the first m_w*m_h entries are meaningful. Returns
     * null when the compressed data was cleared or rgb is null.
     */
    private int[] DecodeImage(int moduleId, int flags, int[] rgb) {
        int lw, lloopi, l_i, lclr, c;
        int m_w, m_h, off;
        int[] image_data = null;

        if (_modules_data == null || _modules_data_off == null) {
            return null;
        }

        m_w = _modules_w[moduleId] & 0xFF;
        m_h = _modules_h[moduleId] & 0xFF;

        image_data = temp;
        if (rgb == null) {
            return null;
        }

        byte src[] = _modules_data;
        off = _modules_data_off[moduleId] & 0xFFFFFFFF;
        lw = 0;

        // Byte RLE: a byte above 127 means (byte - 128) pixels of the colour indexed by the next
        // byte, and any other byte is one pixel of that index. For example, 0x83 0x07 gives three
        // pixels of rgb[7] and 0x05 gives one pixel of rgb[5].
        if (m_ID == 55 || m_ID == 56) {
            int repeat;
            int len = m_w * m_h;
            int color;
            while (lw < len) {
                c = src[off++] & 0xFF;

                if (c > 127) {
                    color = rgb[src[off++] & 0xFF];

                    for (repeat = c - 128; repeat-- > 0;) {
                        image_data[lw++] = color;
                    }
                } else {
                    image_data[lw++] = rgb[c];
                }
            }
        } else if (_data_format == 0x64F0) // i64rle
        {
            lloopi = 0;
            if ((flags & 0x01) == 0) {


                final int mask = _i64rle_color_mask;
                final int bits = _i64rle_color_bits;

                // Each byte writes c >> bits plus one pixels of rgb[c & mask]. With bits = 5, byte
                // 0x62 gives colour index 2 and a run of 4.
                while (lloopi < (m_w * m_h)) {
                    c = src[off++] & 0xFF;

                    final int color = rgb[c & mask];
                    c >>= bits;

                    do {
                        image_data[lloopi++] = color;
                    } while (c-- != 0);
                }

            } else {
                // horizontally mirrored: fill each row from right to left
                lclr = 0;
                // l_i counts pixels left, lclr is the current row start and lloopi counts down
                // within the row, so columns fill m_w-1 down to 0. Runs wrap across rows: with m_w
                // 4, a run of 6 fills row 0 columns 3..0, then row 1 columns 3 and 2.
                l_i = m_w * m_h;
                lloopi = m_w;


                final int mask = _i64rle_color_mask;
                final int bits = _i64rle_color_bits;

                while (l_i > 0) {
                    c = src[off++] & 0xFF;

                    final int color = rgb[c & mask];
                    c >>= bits;

                    l_i -= c + 1;

                    do {

                        image_data[lclr + --lloopi] = color;

                        if (lloopi <= 0) {
                            lloopi = m_w;
                            lclr += m_w;
                        }
                    } while (c-- != 0);
                }


            }
        }
        return image_data;
    }

    /**
     * Only for IDs 57 and 58, and only when the palette changes, it drops the old palette's images
     * and rebuilds the new ones using a 59040-entry temp. Afterwards temp becomes a fresh array of
     * its earlier length (5000 if it was null). This needs the compressed data that Load keeps for
     * those IDs.
     */
    final void SetCurrentPalette(int imod) {
        if (_crt_pal != imod && (m_ID == 57 || m_ID == 58)) {
            int[] pal = temp;
            int len;

            if (pal == null) {
                len = 5000;
            } else {
                len = pal.length;
            }
            temp = new int[59040];

            _modules_image[_crt_pal] = null;
            BuildCacheImages(imod, 0, -1, -1);

            temp = new int[len];
        }

        _crt_pal = imod;
    }

    /**
     * Composes s_matchPal entries 0 to 5 through createPal's general branch; the arguments read
     * s_pals up to palette 20 and entry 31.
     */
    private static void initializeMatchPal() {
        createPal(0, 19, 0, 0, 0, 0, 0, false, true, 0, 0);
        createPal(1, 19, 4, 4, 4, 4, 0, false, true, 4, 0);
        createPal(2, 6, 6, 6, 6, 6, 6, false, false, -1, 0);
        createPal(3, 6, 6, 6, 6, 6, 6, false, false, -1, 0);
        createPal(4, 20, 20, 20, 20, 20, 20, false, false, -1, 0);
        createPal(5, 20, 20, 20, 20, 20, 20, false, false, -1, 0);
    }

    /**
     * order -1 gives 32 opaque black entries and -3 gives 32 opaque grey ones, each with a
     * transparent entry 31. order -2 starts all transparent, then copies 2..9 from bPal1, 21..23
     * from shorts1 and 24..29 from bPal2. createPal never writes entries 32..43.
     */
    public static void createPal(int dest, int order, int bPal1, int bPal2, int shorts1,
            int socks, int gk, boolean isSecondnB, boolean isConnor,
            int special, int mat) {
        if (order == -1) {
            int l_i = 0;
            while (l_i < 32) {
                s_matchPal[dest][l_i++] = 0xFF000000;
            }
            s_matchPal[dest][31] = 0x00000000;
        } else if (order == -2) {
            int l_i = 0;
            while (l_i < 32) {
                s_matchPal[dest][l_i++] = 0x00000000;
            }


            System.arraycopy(s_pals[bPal1], 2, s_matchPal[dest], 2, 8);
            System.arraycopy(s_pals[shorts1], 21, s_matchPal[dest], 21, 3);
            System.arraycopy(s_pals[bPal2], 24, s_matchPal[dest], 24, 6);
        } else if (order == -3) {
            int l_i = 0;
            while (l_i < 32) {
                s_matchPal[dest][l_i++] = 0xFF555555;
            }
            s_matchPal[dest][31] = 0x00000000;
        } else {
            // General case: each colour range comes from a chosen source palette, with mat giving
            // 15, 20, 22 and 23, socks 16..19, gk 12..14, bPal1 1..4, shorts1 9..11, bPal2 5..8
            // and order entry 31. Later copies win where ranges overlap.
            s_matchPal[dest][23] = s_pals[mat][23];
            s_matchPal[dest][20] = s_pals[mat][20];
            s_matchPal[dest][22] = s_pals[mat][22];

            System.arraycopy(s_pals[socks], 16, s_matchPal[dest],
                    16, 4);

            System.arraycopy(s_pals[gk], 12, s_matchPal[dest], 12, 3);
            s_matchPal[dest][15] = s_pals[mat][15];
            s_matchPal[dest][31] = s_pals[order][31];


            System.arraycopy(s_pals[bPal1], 1, s_matchPal[dest], 1, 4);
            System.arraycopy(s_pals[shorts1], 9, s_matchPal[dest], 9, 3);

            System.arraycopy(s_pals[bPal2], 5, s_matchPal[dest], 5, 4);

            // Entries 29 and 30 come from gk's 14 and 13, or else from bPal1's 4 and order's 31.
            if (isSecondnB) {
                s_matchPal[dest][29] = s_pals[gk][14];
                s_matchPal[dest][30] = s_pals[gk][13];
            } else {
                s_matchPal[dest][30] = s_pals[order][31];
                s_matchPal[dest][29] = s_pals[bPal1][4];
            }

            // Entries 24 and 25 come from the same positions in special when special >= 0, else
            // from bPal1's 3 and 4. With isConnor, 26..27 come from bPal1's 2..3 and 28 from
            // special's 28 or bPal1's 4. Otherwise 26..28 come from socks' 17..19.
            if (isConnor) {
                if (special >= 0) {
                    s_matchPal[dest][28] = s_pals[special][28];
                    System.arraycopy(s_pals[special], 24, s_matchPal[dest], 24, 2);
                } else {
                    s_matchPal[dest][28] = s_pals[bPal1][4];
                    System.arraycopy(s_pals[bPal1], 3, s_matchPal[dest], 24, 2);
                }
                System.arraycopy(s_pals[bPal1], 2, s_matchPal[dest], 26, 2);
            } else {
                System.arraycopy(s_pals[socks], 17, s_matchPal[dest], 26, 3);
                if (special >= 0) {
                    System.arraycopy(s_pals[special], 24, s_matchPal[dest], 24, 2);
                } else {
                    System.arraycopy(s_pals[bPal1], 3, s_matchPal[dest], 24, 2);
                }
            }
            System.arraycopy(s_pals[3], 21, s_matchPal[dest], 21, 3);
            if (dest == 2 || dest == 3) {
                s_matchPal[dest][0] = s_pals[6][0];
            }
            s_matchPal[dest][0] = s_pals[socks][0];

        }
    }

    /**
     * Turns the two flip flags into a Sprite transform: v alone gives TRANS_MIRROR, both give
     * TRANS_ROT180 and h alone gives TRANS_MIRROR_ROT180.
     */
    public static int trans(boolean v, boolean h) {
        if (v) {
            return h ? Sprite.TRANS_ROT180 : Sprite.TRANS_MIRROR;
        } else {
            return h ? Sprite.TRANS_MIRROR_ROT180 : Sprite.TRANS_NONE;
        }
    }

    /**
     * anim is passed on as a frame index. For IDs 0 to 3, palId becomes the current palette,
     * including any 0x80 flag that PaintFrame consumes. When CTeam.s_matchState is 11, the clip
     * narrows to rows 24..274.
     */
    public final void draw(Graphics g, int x, int y, boolean v, boolean h, int anim, int palId) {
        if (CTeam.s_matchState == 11) {
            g.setClip(0, 24, 240, 250);
        } else {
            g.setClip(0, 0, 240, 298);
        }
        if (m_ID == 0 || m_ID == 1 || m_ID == 2 || m_ID == 3) {
            _crt_pal = palId;
        }
        PaintFrame(g, anim, x, y, (v ? 1 : 0)
                | (h ? 2 : 0), 0, 0);
    }

    /**
     * Entries start null; PaintModule asserts that index 101 is set before it draws that module.
     */
    public final void createGkCache() {
        s_gkCache = new Image[_nModules];
    }
}
