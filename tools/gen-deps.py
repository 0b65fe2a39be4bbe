#!/usr/bin/env python3
"""Flatten the Android dependency graph for Maven (run by hand when versions change).

Why: AndroidX/Material POMs written by Gradle (1) publish strict versions as [x,x]
ranges that Maven cannot reconcile, (2) often name AAR dependencies without
<type>aar</type> (Maven then looks for a .jar that does not exist), and
(3) KMP "root" modules are pom-only redirects to their -android artifact.
Gradle also picks the HIGHEST requested version, Maven the nearest one.

So: deps/seed-pom.xml lists the direct dependencies. This script
  1. collects the graph (dependency:tree -Dverbose, no artifact download),
  2. pins every group:artifact to the highest version requested anywhere
     (written back into the seed's dependencyManagement) until nothing changes,
  3. downloads every node as .aar, else .jar, else treats it as pom-only,
  4. writes the flat list into pom.xml (between BEGIN/END GENERATED DEPENDENCIES):
     jars and AARs (<type>aar</type>) with every transitive dependency excluded,
     in dependents-first order (tools/android-build.sh hands the AARs' res/ to
     aapt in that order: the first -S wins, as in Gradle's resource merge).
"""
import os, re, subprocess, sys
from collections import defaultdict

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SEED = os.path.join(ROOT, 'deps', 'seed-pom.xml')
POM = os.path.join(ROOT, 'pom.xml')
M2 = os.path.expanduser('~/.m2/repository')
DEP_PLUGIN = 'org.apache.maven.plugins:maven-dependency-plugin:3.6.1'
SCOPE_RANK = {'compile': 0, 'provided': 1, 'runtime': 2, 'test': 3, 'system': 4}


def vkey(v):
    out = []
    for p in re.split(r'[.-]', v):
        out.append((1, int(p), '') if p.isdigit() else (0, 0, p))
    return out


def mvn(args, pom):
    r = subprocess.run(['mvn', '-B', '-q', '-f', pom] + args, capture_output=True, text=True)
    return r.returncode, r.stdout + r.stderr


def write_pins(pins):
    body = ''
    for (g, a), (v, types) in sorted(pins.items()):
        for t in sorted(types):
            tt = '' if t == 'jar' else '<type>%s</type>' % t
            body += '      <dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>%s</dependency>\n' % (g, a, v, tt)
    s = open(SEED).read()
    s = re.sub(r'(<!-- BEGIN PINS[^>]*-->).*?(<!-- END PINS -->)', lambda m: m.group(1) + '\n' + body + '      ' + m.group(2), s, flags=re.S)
    open(SEED, 'w').write(s)


def parse_tree(path):
    """returns nodes {(g,a): {'versions': set, 'types': set, 'scope': best}}, edges parent->child"""
    nodes = {}
    edges = defaultdict(set)
    stack = []
    for line in open(path):
        line = line.rstrip('\n')
        if not line.strip():
            continue
        m = re.match(r'^([| +\\-]*)(\(?)([^ ()]+)(.*)$', line)
        prefix, paren, coord, rest = m.groups()
        depth = len(prefix) // 3
        parts = coord.split(':')
        if len(parts) < 4:
            continue
        if depth == 0:
            stack = [None]
            continue
        g, a, t = parts[0], parts[1], parts[2]
        v = parts[-2] if len(parts) >= 5 else parts[3]
        scope = parts[-1] if len(parts) >= 5 else 'compile'
        vers = {v}
        mm = re.search(r'version managed from ([^;)\s]+)', rest)
        if mm:
            vers.add(mm.group(1))
        mm = re.search(r'omitted for conflict with ([^;)\s]+)', rest)
        if mm:
            vers.add(mm.group(1))
        n = nodes.setdefault((g, a), {'versions': set(), 'types': set(), 'scope': 'test'})
        n['versions'] |= {x.strip('[]()').split(',')[0] for x in vers}
        n['types'].add(t)
        if SCOPE_RANK.get(scope, 9) < SCOPE_RANK[n['scope']]:
            n['scope'] = scope
        stack = stack[:depth] + [(g, a)]
        parent = stack[depth - 1]
        if parent:
            edges[parent].add((g, a))
    return nodes, edges


def constraints(g, a, v):
    """Gradle writes a module's version constraints (e.g. 'all androidx.lifecycle at the same
    version') into its POM's <dependencyManagement>; Maven ignores them, Gradle obeys them."""
    f = local(g, a, v, 'pom')
    if not os.path.isfile(f):
        return []
    s = open(f).read()
    m = re.search(r'<dependencyManagement>(.*?)</dependencyManagement>', s, re.S)
    if not m:
        return []
    return re.findall(r'<groupId>([^<]+)</groupId>\s*<artifactId>([^<]+)</artifactId>\s*<version>([^<$]+)</version>', m.group(1))


def forced_versions():
    """versions written by hand in the seed's dependencyManagement (outside the PINS block) win"""
    s = open(SEED).read()
    s = re.sub(r'<!-- BEGIN PINS.*?<!-- END PINS -->', '', s, flags=re.S)
    m = re.search(r'<dependencyManagement>(.*?)</dependencyManagement>', s, re.S)
    return {(g, a): v for g, a, v in re.findall(r'<groupId>([^<]+)</groupId>\s*<artifactId>([^<]+)</artifactId>\s*<version>([^<$]+)</version>', m.group(1) if m else '')}


def collect():
    pins = {}
    forced = forced_versions()
    s = open(SEED).read()
    for g, a, v, t in re.findall(r'<dependency><groupId>([^<]+)</groupId><artifactId>([^<]+)</artifactId><version>([^<]+)</version>(?:<type>([^<]+)</type>)?</dependency>', s):
        pins.setdefault((g, a), [v, set()])[1].add(t or 'jar')
    for it in range(60):
        rc, out = mvn([DEP_PLUGIN + ':tree', '-Dverbose', '-DoutputFile=' + ROOT + '/target/deps-tree.txt'], SEED)
        if rc != 0:
            m = re.search(r'No versions available for ([^:\s]+):([^:\s]+):([^:\s]+):\[([^\],]+)\] within', out)
            if m:  # a strict [x] range of a module not pinned yet: pin it (the highest seen wins later)
                g, a, t, v = m.groups()
                old = pins.get((g, a), [None, set()])
                pins[(g, a)] = [max([v] + ([old[0]] if old[0] else []), key=vkey), old[1] | {t}]
                print('strict range -> pin %s:%s:%s' % (g, a, pins[(g, a)][0]))
                write_pins({k: (v[0], v[1]) for k, v in pins.items()})
                continue
            m = re.search(r'Could not resolve version conflict among \[(.*?)\] ->', out)
            if not m:
                sys.exit(out[-4000:])
            lasts = [c.split(' -> ')[-1] for c in re.split(r', (?=[a-zA-Z])', m.group(1))]
            g, a = lasts[0].split(':')[:2]
            vs = [l.split(':')[3].strip('[]()').split(',')[0] for l in lasts]
            old = pins.get((g, a), [None, set()])
            pins[(g, a)] = [max(vs + ([old[0]] if old[0] else []), key=vkey), old[1] | {l.split(':')[2] for l in lasts}]
            print('range conflict -> pin %s:%s:%s' % (g, a, pins[(g, a)][0]))
            write_pins({k: (v[0], v[1]) for k, v in pins.items()})
            continue
        nodes, edges = parse_tree(ROOT + '/target/deps-tree.txt')
        for (g, a), n in list(nodes.items()):
            for g2, a2, v2 in constraints(g, a, pins.get((g, a), [max(n['versions'], key=vkey)])[0]):
                if (g2, a2) in nodes:
                    nodes[(g2, a2)]['versions'].add(v2)
        changed = False
        for (g, a), n in nodes.items():
            if g == 'org.robolectric' and a == 'android-all':
                continue
            if (g, a) in forced:
                continue
            best = max(n['versions'], key=vkey)
            old = pins.get((g, a))
            if not old or old[0] != best or not n['types'] <= old[1]:
                if old and vkey(old[0]) > vkey(best):
                    best = old[0]
                pins[(g, a)] = [best, (old[1] if old else set()) | n['types']]
                changed = changed or not old or old[0] != best
                if not old or old[0] != best:
                    print('pin %s:%s:%s (seen %s)' % (g, a, best, sorted(n['versions'], key=vkey)))
        write_pins({k: (v[0], v[1]) for k, v in pins.items()})
        if not changed:
            return nodes, edges, {k: v[0] for k, v in pins.items()}
    sys.exit('no fixed point')


def local(g, a, v, ext):
    return os.path.join(M2, g.replace('.', '/'), a, v, '%s-%s.%s' % (a, v, ext))


def fetch(items, ext):
    """download g:a:v as ext with a throw-away pom; returns the ones that exist afterwards"""
    todo = [x for x in items if not os.path.isfile(local(*x, ext))]
    if todo:
        deps = ''.join('<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type>'
                       '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>\n'
                       % (g, a, v, ext) for g, a, v in todo)
        tmp = os.path.join(ROOT, 'target', 'fetch-%s-pom.xml' % ext)
        open(tmp, 'w').write('<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>fetch</artifactId>'
                             '<version>1</version><packaging>pom</packaging><dependencies>%s</dependencies></project>' % deps)
        mvn(['-fae', DEP_PLUGIN + ':resolve'], tmp)
    return [x for x in items if os.path.isfile(local(*x, ext))]


def main():
    os.makedirs(ROOT + '/target', exist_ok=True)
    nodes, edges, pins = collect()
    # direct deps from the seed keep the seed's declared scope (provided / test)
    pins.update(forced_versions())
    items = [(g, a, pins[(g, a)]) for (g, a) in nodes if (g, a) in pins]
    aars = set(fetch(items, 'aar'))
    jars = set(fetch([x for x in items if x not in aars], 'jar'))
    none = [x for x in items if x not in aars and x not in jars]
    print('aar: %d  jar: %d  pom-only (skipped): %s' % (len(aars), len(jars), ' '.join('%s:%s' % x[:2] for x in none)))

    # order: dependents before dependencies (aapt: first -S wins)
    order, seen = [], set()

    def visit(n):
        if n in seen:
            return
        seen.add(n)
        for c in sorted(edges.get(n, ())):
            visit(c)
        order.append(n)
    for n in sorted(nodes):
        visit(n)
    order.reverse()
    rank = {n: i for i, n in enumerate(order)}

    deps = ''
    excl = '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
    for g, a, v in sorted(jars | aars, key=lambda x: rank[x[:2]]):
        if (g, a) == ('org.robolectric', 'android-all'):
            continue
        scope = nodes[(g, a)]['scope']
        sc = '' if scope in ('compile', 'runtime') else '<scope>%s</scope>' % scope
        t = '<type>aar</type>' if (g, a, v) in aars else ''
        deps += '    <dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>%s%s%s</dependency>\n' % (g, a, v, t, sc, excl)
    p = open(POM).read()
    p = re.sub(r'(<!-- BEGIN GENERATED DEPENDENCIES[^>]*-->).*?(<!-- END GENERATED DEPENDENCIES -->)', lambda m: m.group(1) + '\n' + deps + '    ' + m.group(2), p, flags=re.S)
    open(POM, 'w').write(p)
    print('wrote %d jar deps, %d AARs (in dependents-first order, which aapt uses)' % (len(jars), len(aars)))


if __name__ == '__main__':
    main()
