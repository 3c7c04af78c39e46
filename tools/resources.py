#!/usr/bin/env python3
"""Runs Debian's aapt over src/main/res and the AARs' resources (laid out by tools/deps.py).

- R.java for the manifest's package, every AAR's package, and every package the code in the
  build takes R from (imported, or used unqualified in its own package), all with the same ids.
- android: attributes newer than the API 29 framework that aapt links against were taken out of
  the AARs' declare-styleable entries; they are put back into R's arrays here with the runtime's
  ids, so that the libraries read them on the API 35 runtime.
- target/resources.ap_ and test_config.properties, which tell Robolectric where the manifest,
  resources and assets are.
"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from sources import build_files  # noqa: E402

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
GEN = os.path.join(ROOT, 'target', 'generated-sources', 'r')
APK = os.path.join(ROOT, 'target', 'resources.ap_')
CONFIG = os.path.join(ROOT, 'target', 'generated-test-resources', 'com', 'android', 'tools')


def r_packages():
    pkgs = set()
    for path in build_files():
        if not path.endswith(('.java', '.kt')):
            continue
        s = open(path, encoding='utf-8', errors='replace').read()
        pkgs.update(re.findall(r'^import\s+([\w.]+)\.R\s*;?\s*$', s, re.M))
        m = re.search(r'^package\s+([\w.]+)', s, re.M)
        if m and re.search(r'(?<![\w.])R\.(layout|id|string|drawable|color|dimen|style|styleable|attr|anim|menu|raw|xml|font|array|integer|bool|mipmap|plurals|animator)\b', s) \
                and not re.search(r'^import\s+[\w.]+\.R\s*;?\s*$', s, re.M):
            pkgs.add(m.group(1))
    return pkgs


def patch_styleables(extra):
    """extra: {styleable: [(attr, id)]}; rewrites each R.java's arrays and indices."""
    for dirpath, _, files in os.walk(GEN):
        for f in files:
            if f != 'R.java':
                continue
            p = os.path.join(dirpath, f)
            s = open(p).read()
            for name, attrs in extra.items():
                m = re.search(r'public static final int\[\] ' + name + r' = \{([^}]*)\};', s)
                if not m:
                    continue
                ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(1))]
                fields = dict((k, int(v)) for k, v in re.findall(
                    r'public static final int ' + name + r'_(\w+)\s*=\s*(\d+);', s))
                by_id = {ids[i]: k for k, i in fields.items()}
                for attr, aid in attrs:
                    by_id[aid] = 'android_' + attr
                new_ids = sorted(by_id)
                arr = 'public static final int[] ' + name + ' = {\n            ' + \
                      ', '.join('0x%08x' % i for i in new_ids) + '\n        };'
                s = s[:m.start()] + arr + s[m.end():]
                s = re.sub(r'\s*public static final int ' + name + r'_\w+\s*=\s*\d+;', '', s)
                decl = ''.join('\n        public static final int %s_%s = %d;' % (name, by_id[i], n)
                               for n, i in enumerate(new_ids))
                s = s.replace(arr, arr + decl, 1)
            open(p, 'w').write(s)


def main():
    deps = os.path.join(ROOT, 'target', 'deps')
    resdirs = [l.strip() for l in open(os.path.join(deps, 'res-dirs.txt')) if l.strip()]
    pkgs = set(l.strip() for l in open(os.path.join(deps, 'packages.txt')) if l.strip())
    pkgs |= r_packages()
    manifest = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
    own = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
    pkgs.discard(own)
    os.makedirs(GEN, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-S', os.path.join(ROOT, 'src', 'main', 'res')]
    for d in resdirs:
        cmd += ['-S', d]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-I', FRAMEWORK, '--extra-packages', ':'.join(sorted(pkgs)),
            '--min-sdk-version', '24', '--target-sdk-version', '34', '-J', GEN, '-F', APK]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.exit('aapt failed:\n' + r.stderr[-6000:])
    extra = {}
    for line in open(os.path.join(deps, 'styleable-extra.txt')):
        name, attr, aid = line.split()
        extra.setdefault(name, []).append((attr, int(aid)))
    patch_styleables(extra)
    os.makedirs(CONFIG, exist_ok=True)
    with open(os.path.join(CONFIG, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={manifest}\n'
                f'android_resource_apk={APK}\n'
                f'android_merged_assets={assets}\n'
                f'android_custom_package={own}\n')


if __name__ == '__main__':
    main()
