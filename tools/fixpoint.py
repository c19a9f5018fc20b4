#!/usr/bin/env python3
"""Finds which first-commit source files compile, and rewrites out-of-build.txt to list the others.

Starts from every file under src/main/java (less the lines of out-of-build.txt that carry a reason after the path:
those stay out), compiles them with kotlinc and javac as the build does (stubs/ and the generated R classes beside
them), drops each file that has an error, and repeats until what is left compiles. Needs one `mvn compile` first
(for target/aar-files and target/generated-sources/r) and the Kotlin compiler in ~/.m2.
Usage: python3 tools/fixpoint.py
"""
import glob, os, re, shutil, subprocess, sys, zipfile

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
src = os.path.join(base, 'src/main/java')
stubs = os.path.join(base, 'stubs')
target = os.path.join(base, 'target')
work = os.path.join(target, 'fixpoint')
m2 = os.path.expanduser('~/.m2/repository')
out_list = os.path.join(base, 'out-of-build.txt')


def sh(cmd, **kw):
    return subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True, **kw)


def classpath():
    cpf = os.path.join(work, 'cp.txt')
    r = sh(['mvn', '-q', '-o', 'dependency:build-classpath', '-Dmdep.outputFile=' + cpf, '-Dmdep.includeScope=compile'], cwd=base)
    if r.returncode:
        sys.exit(r.stdout)
    jars = [j for j in open(cpf).read().strip().split(':') if j.endswith('.jar')]
    aar_classes = os.path.join(work, 'aar-classes')
    if not os.path.isdir(aar_classes):
        for aar in glob.glob(os.path.join(target, 'aar-files', '*.aar')):
            with zipfile.ZipFile(aar) as z:
                for n in z.namelist():
                    if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                        with zipfile.ZipFile(z.open(n)) as inner:
                            for e in inner.namelist():
                                if (e.endswith('.class') and not e.endswith('module-info.class')) or e.endswith('.kotlin_module'):
                                    inner.extract(e, aar_classes)
    return jars + [aar_classes]


def kotlin_compiler():
    v = '2.1.0'
    jars = [f'{m2}/org/jetbrains/kotlin/kotlin-compiler-embeddable/{v}/kotlin-compiler-embeddable-{v}.jar',
            f'{m2}/org/jetbrains/kotlin/kotlin-stdlib/{v}/kotlin-stdlib-{v}.jar',
            f'{m2}/org/jetbrains/kotlin/kotlin-script-runtime/{v}/kotlin-script-runtime-{v}.jar',
            f'{m2}/org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar',
            f'{m2}/org/jetbrains/kotlin/kotlin-daemon-embeddable/{v}/kotlin-daemon-embeddable-{v}.jar',
            f'{m2}/org/jetbrains/annotations/13.0/annotations-13.0.jar',
            f'{m2}/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar',
            f'{m2}/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.6.4/kotlinx-coroutines-core-jvm-1.6.4.jar']
    if not all(os.path.exists(j) for j in jars):
        sh(['mvn', '-q', 'dependency:get', f'-Dartifact=org.jetbrains.kotlin:kotlin-compiler-embeddable:{v}'])
    return ':'.join(jars)


def files(root, ext):
    out = []
    for d, _, fs in os.walk(root):
        out += [os.path.join(d, f) for f in fs if f.endswith(ext)]
    return sorted(out)


def error_files(output, pattern):
    bad = {}
    for line in output.splitlines():
        m = re.match(pattern, line)
        if m:
            bad.setdefault(os.path.realpath(os.path.join(base, m.group(1))), []).append(line)
    return bad


def main():
    os.makedirs(work, exist_ok=True)
    permanent, lines = {}, open(out_list).read().splitlines() if os.path.exists(out_list) else []
    for line in lines:
        t = line.strip()
        if t and not t.startswith('#') and len(t.split(None, 1)) > 1:
            permanent[t.split(None, 1)[0]] = line
    cand = {os.path.realpath(f) for f in files(src, '.java') + files(src, '.kt')
            if os.path.relpath(f, src) not in permanent}
    fixed = files(stubs, '.java') + files(stubs, '.kt') + files(os.path.join(target, 'generated-sources/r'), '.java')
    cp = classpath()
    kc = kotlin_compiler()
    kt_out = os.path.join(work, 'kt')
    reasons = {}
    while True:
        shutil.rmtree(kt_out, ignore_errors=True)
        srcs = sorted(cand) + fixed
        kt = [f for f in srcs if f.endswith('.kt')]
        if kt:
            argf = os.path.join(work, 'kotlinc.args')
            with open(argf, 'w') as a:
                a.write('\n'.join(['-d', kt_out, '-cp', ':'.join(cp), '-jvm-target', '17', '-no-stdlib', '-no-reflect',
                                   '-Xjvm-default=all-compatibility', '-nowarn', '-Xnullability-annotations=@android.annotation:ignore',
                                   f'-Xplugin={m2}/org/jetbrains/kotlin/kotlin-parcelize-compiler/2.1.0/kotlin-parcelize-compiler-2.1.0.jar']
                                  + srcs))
            r = sh(['java', '-Xmx8g', '-cp', kc, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '@' + argf], cwd=base)
            bad = error_files(r.stdout, r'^([^:\s]+\.kt):\d+:\d+: error:')
            print(f'kotlinc: {len(kt)} .kt, {len(bad)} with errors', flush=True)
            if r.returncode and not bad:
                sys.exit(r.stdout[-5000:])
            if any(not f.startswith(src) for f in bad):
                sys.exit('errors outside src/main/java:\n' + '\n'.join(l for f in bad if not f.startswith(src) for l in bad[f]))
            if bad:
                reasons.update(bad)
                cand -= set(bad)
                continue
        # javac to its own fixpoint first (cheap), then kotlinc again only if Java files went
        removed_java = False
        while True:
            java = [f for f in sorted(cand) + fixed if f.endswith('.java')]
            argf = os.path.join(work, 'javac.args')
            with open(argf, 'w') as a:
                a.write('\n'.join(['-d', os.path.join(work, 'java'), '-cp', ':'.join(cp + [kt_out]), '-proc:none', '-nowarn',
                                   '-encoding', 'UTF-8', '-Xmaxerrs', '1000000', '-XDshould-stop.ifError=FLOW',
                                   '-XDshould-stop.ifNoError=FLOW', '--release', '17'] + java))
            r = sh(['javac', '-J-Xmx8g', '@' + argf], cwd=base)
            bad = error_files(r.stdout, r'^([^:\s]+\.java):\d+: error:')
            print(f'javac: {len(java)} .java, {len(bad)} with errors', flush=True)
            if r.returncode and not bad:
                sys.exit(r.stdout[-5000:])
            if any(not f.startswith(src) for f in bad):
                sys.exit('errors outside src/main/java:\n' + '\n'.join(l for f in bad if not f.startswith(src) for l in bad[f]))
            if not bad:
                break
            reasons.update(bad)
            cand -= set(bad)
            removed_java = True
        if not removed_java:
            break
    out = sorted(set(os.path.relpath(f, src) for f in files(src, '.java') + files(src, '.kt')
                     if os.path.realpath(f) not in cand and os.path.relpath(f, src) not in permanent))
    with open(out_list, 'w') as o:
        o.write('\n'.join(sorted(list(permanent.values()) + out, key=lambda l: l.split()[0])) + '\n')
    with open(os.path.join(work, 'errors.txt'), 'w') as e:
        for f in sorted(reasons):
            e.write('\n'.join(reasons[f]) + '\n')
    print(f'{len(cand)} files compile; {len(out)} out of the build (first errors in target/fixpoint/errors.txt)')


main()
