#!/usr/bin/env python3
"""Called from build-android.xml after aapt. The given R classes put `anim` at type 0x7f01 and `attr`
at 0x7f04, but Debian's aapt 1 insists that attr be type 1 (public.xml pins them swapped). This
swaps the two type ids back everywhere they occur: in resources.arsc and the compiled XML files of
the .ap_ that aapt wrote, and in the R.java files it generated.
usage: swap_res_types.py APK RDIR"""
import os, re, struct, sys, zipfile

A, B = 0x01, 0x04
REF_TYPES = (0x01, 0x02, 0x07, 0x08)  # reference, attribute, dynamic reference, dynamic attribute


def swap_id(v):
    if v >> 24 == 0x7F and (v >> 16) & 0xFF in (A, B):
        return (v & 0xFF00FFFF) | ((A + B - ((v >> 16) & 0xFF)) << 16)
    return v


def patch_u32(buf, off):
    struct.pack_into('<I', buf, off, swap_id(struct.unpack_from('<I', buf, off)[0]))


def patch_value(buf, off):  # Res_value: size u16, res0 u8, dataType u8, data u32
    if buf[off + 3] in REF_TYPES:
        patch_u32(buf, off + 4)


def chunks(buf, start, end):
    while start < end:
        ctype, hsize, size = struct.unpack_from('<HHI', buf, start)
        yield start, ctype, hsize, size
        start += size


def patch_type(buf, c, hsize):
    count, entries_start = struct.unpack_from('<II', buf, c + 12)
    for i in range(count):
        off = struct.unpack_from('<I', buf, c + hsize + 4 * i)[0]
        if off == 0xFFFFFFFF:
            continue
        e = c + entries_start + off
        esize, eflags = struct.unpack_from('<HH', buf, e)
        if eflags & 1:  # a bag: parent, count, then (name, value) pairs
            patch_u32(buf, e + 8)
            n = struct.unpack_from('<I', buf, e + 12)[0]
            for k in range(n):
                m = e + esize + 12 * k
                patch_u32(buf, m)
                patch_value(buf, m + 4)
        else:
            patch_value(buf, e + esize)


def patch_arsc(buf):
    _, hsize, size = struct.unpack_from('<HHI', buf, 0)
    for c, ctype, chs, csize in chunks(buf, hsize, size):
        if ctype != 0x0200:
            continue
        type_strings = c + struct.unpack_from('<I', buf, c + 268)[0]
        offs = type_strings + struct.unpack_from('<H', buf, type_strings + 2)[0]
        a, b = struct.unpack_from('<I', buf, offs + 4 * (A - 1))[0], struct.unpack_from('<I', buf, offs + 4 * (B - 1))[0]
        struct.pack_into('<I', buf, offs + 4 * (A - 1), b)
        struct.pack_into('<I', buf, offs + 4 * (B - 1), a)
        for t, ttype, ths, _ in chunks(buf, c + chs, c + csize):
            if ttype in (0x0201, 0x0202) and buf[t + 8] in (A, B):
                buf[t + 8] = A + B - buf[t + 8]
            if ttype == 0x0201:
                patch_type(buf, t, ths)


def patch_xml(buf):
    _, hsize, size = struct.unpack_from('<HHI', buf, 0)
    for c, ctype, chs, csize in chunks(buf, hsize, size):
        if ctype == 0x0180:  # resource map: attribute ids
            for o in range(c + chs, c + csize, 4):
                patch_u32(buf, o)
        elif ctype == 0x0102:  # start element: attributes
            ext = c + chs
            astart, asize, acount = struct.unpack_from('<HHH', buf, ext + 8)
            for k in range(acount):
                patch_value(buf, ext + astart + k * asize + 12)
        elif ctype == 0x0104:  # CDATA
            patch_value(buf, c + chs + 4)


def main(apk, rdir):
    with zipfile.ZipFile(apk) as z:
        items = [(i, bytearray(z.read(i))) for i in z.infolist()]
    for info, data in items:
        if info.filename == 'resources.arsc':
            patch_arsc(data)
        elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
            patch_xml(data)
    tmp = apk + '.tmp'
    with zipfile.ZipFile(tmp, 'w') as z:
        for info, data in items:
            z.writestr(info, bytes(data))
    os.replace(tmp, apk)
    pat = re.compile(r'0x7f0([14])([0-9a-f]{4})')
    for root, _, files in os.walk(rdir):
        for f in files:
            if f == 'R.java':
                p = os.path.join(root, f)
                s = open(p).read()
                s = pat.sub(lambda m: '0x7f0%d%s' % (A + B - int(m.group(1)), m.group(2)), s)
                open(p, 'w').write(s)


if __name__ == '__main__':
    main(sys.argv[1], sys.argv[2])
