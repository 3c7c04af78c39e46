#!/usr/bin/env python3
"""Lays out the sources that are in the build: src/main/java less the files that
out-of-build.txt lists (paths under src/main/java, or globs; `#` starts a comment), as links
under target/build-src, which the compilers read beside stubs/ and the generated R."""
import fnmatch, os, shutil

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src', 'main', 'java')
OUT = os.path.join(ROOT, 'target', 'build-src')


def patterns():
    out = []
    for line in open(os.path.join(ROOT, 'out-of-build.txt'), encoding='utf-8'):
        line = line.split('#')[0].strip()
        if line:
            out.append(line)
    return out


def build_files():
    pats = patterns()
    exact = set(p for p in pats if not any(c in p for c in '*?['))
    globs = [p for p in pats if p not in exact]
    for dirpath, _, files in os.walk(SRC):
        for f in files:
            full = os.path.join(dirpath, f)
            rel = os.path.relpath(full, SRC)
            if rel in exact or any(fnmatch.fnmatch(rel, g) for g in globs):
                continue
            yield full
    stubs = os.path.join(ROOT, 'stubs')
    for dirpath, _, files in os.walk(stubs):
        for f in files:
            yield os.path.join(dirpath, f)


def main():
    if os.path.exists(OUT):
        shutil.rmtree(OUT)
    for full in build_files():
        if not full.startswith(SRC + os.sep):
            continue
        target = os.path.join(OUT, os.path.relpath(full, SRC))
        os.makedirs(os.path.dirname(target), exist_ok=True)
        os.symlink(full, target)


if __name__ == '__main__':
    main()
