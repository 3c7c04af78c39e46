#!/usr/bin/env python3
"""Resolves the Android libraries that deps.txt names, the way Gradle would, and lays them out
for Maven and aapt.

Plain Maven can't resolve a graph of Google's AARs (clashing exact ranges, AAR modules named
without a type, nearest-wins), so this walks the POMs itself: the highest version of each
group:artifact wins, `force` lines pin one. Downloads go through Maven into the local
repository. Output, under target/deps:
  deps.jar       every AAR's classes.jar and libs/*.jar and every plain jar, merged
  res/<name>/    each AAR's res/, edited so that Debian's aapt (v1, API 29) reads it
  res-dirs.txt   those folders, one a line
  packages.txt   the packages of the AARs' manifests (aapt makes an R for each)
  styleable-extra.txt  android: attributes newer than API 29 that were taken out of
                 declare-styleable entries: put back into R by tools/resources.py
  resolved.txt   the chosen artifacts
Nothing is done when deps.txt and this script are unchanged since the last run.
"""
import hashlib, os, re, shutil, subprocess, sys, tempfile, time, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
OUT = os.path.join(ROOT, 'target', 'deps')
M2 = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'
FRAMEWORK_API = 29


def vkey(v):
    parts = re.split(r'[.\-]', v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((1, int(p), ''))
        else:
            # a qualifier (alpha, beta, rc) sorts below the release
            out.append((0, 0, p))
    return out


def pom_path(g, a, v):
    return os.path.join(M2, g.replace('.', '/'), a, v, f'{a}-{v}.pom')


def art_path(g, a, v, ext):
    return os.path.join(M2, g.replace('.', '/'), a, v, f'{a}-{v}.{ext}')


def mvn_fetch(coords):
    """Downloads (g, a, v, type) through Maven; returns the set that could not be had."""
    missing = set()
    todo = [c for c in coords if not os.path.exists(art_path(c[0], c[1], c[2], c[3]))]
    while todo:
        # Maven keeps one version of a groupId:artifactId:type a POM names: the others wait a batch
        seen, batch, later = set(), [], []
        for c in todo:
            (later if (c[0], c[1], c[3]) in seen else batch).append(c)
            seen.add((c[0], c[1], c[3]))
        d = tempfile.mkdtemp()
        deps = ''.join(
            f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
            f'<type>{t}</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
            f'</exclusion></exclusions></dependency>' for g, a, v, t in batch)
        with open(os.path.join(d, 'pom.xml'), 'w') as f:
            f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                    '<groupId>tmp</groupId><artifactId>tmp</artifactId><version>1</version>'
                    f'<dependencies>{deps}</dependencies></project>')
        r = subprocess.run(['mvn', '-B', '-q', '-f', os.path.join(d, 'pom.xml'), 'dependency:resolve'],
                           capture_output=True, text=True)
        shutil.rmtree(d, ignore_errors=True)
        if r.returncode == 0:
            todo = later
            continue
        failed = set()
        for g, a, v, t in batch:
            if f'{g}:{a}:{t}:{v}' in r.stdout + r.stderr:
                failed.add((g, a, v, t))
        if not failed:
            sys.exit('deps: maven failed:\n' + r.stdout[-3000:] + r.stderr[-3000:])
        todo = [c for c in batch if c not in failed] + later
        # a failed download may be passing: ask again, past Maven's cached failure (-U)
        for c in failed:
            if not retry_fetch(c):
                missing.add(c)
    return missing


def retry_fetch(c, tries=3):
    """Asks Maven for one artifact again, a few times; True once it is in the local repository."""
    g, a, v, t = c
    for i in range(tries):
        time.sleep(2 * i)
        subprocess.run(['mvn', '-B', '-q', '-U', 'dependency:get', f'-Dartifact={g}:{a}:{v}:{t}', '-Dtransitive=false'],
                       capture_output=True, text=True)
        if os.path.exists(art_path(g, a, v, t)):
            return True
    return False


def text(el, name):
    x = el.find(NS + name)
    return x.text.strip() if x is not None and x.text else None


class Pom:
    def __init__(self, g, a, v):
        self.g, self.a, self.v = g, a, v
        self.root = ET.parse(pom_path(g, a, v)).getroot()
        self.props = {'project.version': v, 'project.groupId': g, 'pom.version': v,
                      'project.parent.version': None}
        parent = self.root.find(NS + 'parent')
        self.parent = None
        if parent is not None:
            pg, pa, pv = text(parent, 'groupId'), text(parent, 'artifactId'), text(parent, 'version')
            self.props['project.parent.version'] = pv
            if not os.path.exists(pom_path(pg, pa, pv)):
                mvn_fetch([(pg, pa, pv, 'pom')])
            if not os.path.exists(pom_path(pg, pa, pv)):
                sys.exit(f'deps: {pg}:{pa}:{pv} (the parent POM of {g}:{a}:{v}) could not be had')
            self.parent = Pom(pg, pa, pv)
        props = self.root.find(NS + 'properties')
        if props is not None:
            for p in props:
                self.props[p.tag.replace(NS, '')] = (p.text or '').strip()
        self.packaging = text(self.root, 'packaging') or 'jar'

    def prop(self, s):
        if s is None:
            return None
        for _ in range(5):
            m = re.search(r'\$\{([^}]+)\}', s)
            if not m:
                break
            val = self.lookup(m.group(1))
            if val is None:
                break
            s = s.replace(m.group(0), val)
        return s

    def lookup(self, key):
        if key in self.props and self.props[key] is not None:
            return self.props[key]
        return self.parent.lookup(key) if self.parent else None

    def managed(self, g, a):
        dm = self.root.find(NS + 'dependencyManagement')
        if dm is not None:
            for d in dm.iter(NS + 'dependency'):
                if self.prop(text(d, 'groupId')) == g and self.prop(text(d, 'artifactId')) == a:
                    return self.prop(text(d, 'version'))
        return self.parent.managed(g, a) if self.parent else None

    def deps(self):
        out = []
        ds = self.root.find(NS + 'dependencies')
        if ds is None:
            return out
        for d in ds.findall(NS + 'dependency'):
            scope = text(d, 'scope') or 'compile'
            if scope not in ('compile', 'runtime') or text(d, 'optional') == 'true':
                continue
            g, a = self.prop(text(d, 'groupId')), self.prop(text(d, 'artifactId'))
            v = self.prop(text(d, 'version')) or self.managed(g, a)
            if not v or '$' in v:
                continue
            v = v.strip('[]()').split(',')[0].strip()
            out.append((g, a, v))
        return out


def resolve(roots, forced, excluded):
    chosen, kind, absent = {}, {}, set()
    pending = list(roots)
    while pending:
        mvn_fetch([(g, a, forced.get((g, a), v), 'pom') for g, a, v in pending])
        nxt = []
        for g, a, v in pending:
            v = forced.get((g, a), v)
            if any(g == x or g.startswith(x + '.') for x in excluded):
                continue
            if (g, a) in chosen and vkey(chosen[(g, a)]) >= vkey(v):
                continue
            if not os.path.exists(pom_path(g, a, v)):
                absent.add((g, a, v))
                continue
            chosen[(g, a)] = v
            pom = Pom(g, a, v)
            kind[(g, a)] = pom.packaging
            nxt.extend(pom.deps())
        pending = nxt
    # a version that a POM asks for and that can't be had stops the build, unless a higher one won
    lost = [(g, a, v) for g, a, v in sorted(absent) if (g, a) not in chosen or vkey(v) > vkey(chosen[(g, a)])]
    for g, a, v in lost:
        print(f'deps: {g}:{a}:{v} could not be had (not served, or the download failed); '
              'add a `force` line with a served version', file=sys.stderr)
    if lost:
        sys.exit(1)
    return chosen, kind


def fix_values(path, removed):
    s = open(path, encoding='utf-8').read()
    o = s
    s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
    s = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%)</dimen>',
               r'<item type="dimen" format="fraction" name="\1">\2</item>', s)
    if '<macro' in s:
        MACROS.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', s))
        s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
    if '<declare-styleable' in s:
        def styleable(m):
            body, name = m.group(0), m.group(1)
            seen = set()

            def attr(am):
                full = am.group(0)
                an = am.group(1)
                if an.startswith('android:') and an[8:] in NEW_ATTRS:
                    removed.append((name, an[8:]))
                    return ''
                if an in seen:
                    return ''
                seen.add(an)
                if an.startswith('android:'):
                    full = re.sub(r'\s+format="[^"]*"', '', full)
                return full
            return re.sub(r'<attr\b[^>]*?\bname="([^"]+)"[^>]*?(/>|>.*?</attr>)', attr, body, flags=re.S)
        s = re.sub(r'<declare-styleable name="([^"]+)">.*?</declare-styleable>', styleable, s, flags=re.S)
    s = re.sub(r'\s*<item name="android:([A-Za-z]+)"[^>]*>[^<]*</item>',
               lambda m: '' if m.group(1) in NEW_ATTRS else m.group(0), s)
    if s != o:
        open(path, 'w', encoding='utf-8').write(s)


def fix_xml(path):
    s = open(path, encoding='utf-8').read()
    o = s.replace('"@id/', '"@+id/')
    o = re.sub(r'\s+android:([A-Za-z]+)="[^"]*"', lambda m: '' if m.group(1) in NEW_ATTRS else m.group(0), o)
    if o != s:
        open(path, 'w', encoding='utf-8').write(o)


NEW_ATTRS = set()
MACROS = {}


def inline_macros(dest):
    """aapt v1 has no <macro>: each @macro/x becomes the macro's value."""
    for dirpath, _, files in os.walk(dest):
        for f in files:
            p = os.path.join(dirpath, f)
            if not f.endswith('.xml'):
                continue
            s = open(p, encoding='utf-8').read()
            if '@macro/' not in s:
                continue
            for _ in range(5):
                s = re.sub(r'@macro/([\w.]+)', lambda m: MACROS.get(m.group(1), m.group(0)), s)
            open(p, 'w', encoding='utf-8').write(s)


def framework_attrs():
    r = subprocess.run(['aapt', 'dump', 'resources', '/usr/share/android-framework-res/framework-res.apk'],
                       capture_output=True, text=True)
    return set(re.findall(r'spec resource 0x0101[0-9a-f]{4} android:attr/([A-Za-z_]+)', r.stdout))


def new_attrs(android_all):
    """android: attributes of the runtime (API 35) that the API 29 framework lacks."""
    old = framework_attrs()
    r = subprocess.run(['javap', '-constants', '-cp', android_all, 'android.R$attr'], capture_output=True, text=True)
    ids = dict((n, int(i)) for n, i in re.findall(r'int (\w+) = (-?\d+);', r.stdout))
    return {n: i for n, i in ids.items() if n not in old}


def unpack_res(aar, dest, removed):
    with zipfile.ZipFile(aar) as z:
        for n in z.namelist():
            if not n.startswith('res/') or n.endswith('/'):
                continue
            folder = n.split('/')[1]
            m = re.search(r'-v(\d+)$', folder)
            if m and int(m.group(1)) > FRAMEWORK_API:
                continue
            target = os.path.join(dest, n[4:])
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with z.open(n) as src, open(target, 'wb') as out:
                shutil.copyfileobj(src, out)
            if n.endswith('.xml'):
                if folder.startswith('values'):
                    fix_values(target, removed)
                else:
                    fix_xml(target)


def manifest_package(aar):
    with zipfile.ZipFile(aar) as z:
        if 'AndroidManifest.xml' not in z.namelist():
            return None
        m = re.search(rb'package="([^"]+)"', z.read('AndroidManifest.xml'))
        return m.group(1).decode() if m else None


def merge(jars, out):
    seen = set()
    with zipfile.ZipFile(out, 'w', zipfile.ZIP_DEFLATED) as zo:
        for j in jars:
            with zipfile.ZipFile(j) as zi:
                for info in zi.infolist():
                    n = info.filename
                    if n in seen or n.endswith('/') or re.match(r'META-INF/.*\.(SF|RSA|DSA|EC)$', n) \
                            or n == 'META-INF/MANIFEST.MF' or n.startswith('META-INF/versions/9/module-info'):
                        continue
                    if n == 'module-info.class':
                        continue
                    seen.add(n)
                    zo.writestr(info, zi.read(n))


def main():
    spec = os.path.join(ROOT, 'deps.txt')
    h = hashlib.sha256(open(spec, 'rb').read() + open(__file__, 'rb').read()).hexdigest()
    stamp = os.path.join(OUT, 'stamp')
    if os.path.exists(stamp) and open(stamp).read() == h and os.path.exists(os.path.join(OUT, 'deps.jar')):
        return
    roots, forced, excluded = [], {}, []
    for line in open(spec):
        line = line.split('#')[0].strip()
        if not line:
            continue
        if line.startswith('exclude '):
            excluded.append(line[8:].strip())
        elif line.startswith('force '):
            g, a, v = line[6:].strip().split(':')
            forced[(g, a)] = v
            roots.append((g, a, v))
        else:
            roots.append(tuple(line.split(':')))
    chosen, kind = resolve(roots, forced, excluded)
    coords = []
    for (g, a), v in sorted(chosen.items()):
        t = kind[(g, a)]
        t = 'aar' if t == 'aar' else 'jar'
        coords.append((g, a, v, t))
    missing = mvn_fetch(coords)
    # an AAR module published as a jar, or the other way round
    retry = [(g, a, v, 'jar' if t == 'aar' else 'aar') for g, a, v, t in missing]
    missing2 = mvn_fetch(retry)
    if missing2:
        sys.exit('deps: could not be had: ' + ', '.join(f'{g}:{a}:{v}' for g, a, v, t in sorted(missing2)))
    have = [c for c in coords if c not in missing] + [c for c in retry if c not in missing2]
    if os.path.exists(OUT):
        shutil.rmtree(OUT)
    os.makedirs(OUT)
    android_all = art_path('org.robolectric', 'android-all', '15-robolectric-14663667-2', 'jar')
    mvn_fetch([('org.robolectric', 'android-all', '15-robolectric-14663667-2', 'jar')])
    NEW_ATTRS.update(new_attrs(android_all).keys())
    ids = new_attrs(android_all)
    jars, resdirs, packages, removed = [], [], set(), []
    tmp = os.path.join(OUT, 'tmp')
    for g, a, v, t in sorted(have):
        p = art_path(g, a, v, t)
        if t == 'jar':
            jars.append(p)
            continue
        name = f'{g}.{a}'
        with zipfile.ZipFile(p) as z:
            for n in z.namelist():
                if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                    d = os.path.join(tmp, name, n)
                    os.makedirs(os.path.dirname(d), exist_ok=True)
                    with z.open(n) as src, open(d, 'wb') as out:
                        shutil.copyfileobj(src, out)
                    jars.append(d)
        resdir = os.path.join(OUT, 'res', name)
        MACROS.clear()
        unpack_res(p, resdir, removed)
        if MACROS:
            inline_macros(resdir)
        if os.path.isdir(resdir):
            resdirs.append(resdir)
        pkg = manifest_package(p)
        if pkg:
            packages.add(pkg)
    merge(jars, os.path.join(OUT, 'deps.jar'))
    shutil.rmtree(tmp, ignore_errors=True)
    with open(os.path.join(OUT, 'res-dirs.txt'), 'w') as f:
        f.write(''.join(d + '\n' for d in resdirs))
    with open(os.path.join(OUT, 'packages.txt'), 'w') as f:
        f.write(''.join(p + '\n' for p in sorted(packages)))
    with open(os.path.join(OUT, 'styleable-extra.txt'), 'w') as f:
        f.write(''.join(f'{s} {a} {ids[a]}\n' for s, a in sorted(set(removed))))
    with open(os.path.join(OUT, 'resolved.txt'), 'w') as f:
        f.write(''.join(f'{g}:{a}:{v}:{t}\n' for g, a, v, t in sorted(have)))
    open(stamp, 'w').write(h)


if __name__ == '__main__':
    main()
