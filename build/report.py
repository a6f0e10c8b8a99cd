#!/usr/bin/env python3
"""The report command: compiles every source file (Kotlin, then Java), ignoring left-out.txt.

  python3 build/report.py             full report: target/report/errors.txt holds each file's errors from
                                      the first pass; then files are taken out until the rest compiles, and
                                      left-out.txt is rewritten to what still can't join; prints the totals.
  python3 build/report.py --check F   one pass only, its errors written to F; left-out.txt stays as it is.
  python3 build/report.py --check-java F   the same, with the Kotlin files out that the last commit's build leaves out, so javac sees every .java file.
  python3 build/report.py --resume    goes on from the last pass's list (after a stop), without the first pass.

The first commit's R$*.java files stay out as copies of the R that aapt makes.
Each pass is the build's own compile (mvn compile, kotlin-maven-plugin then javac) over the tree that
build/prepare.py lays from the list given to it. Pieces named like A.2.kt always stay out.
Passes are serialized by a lock, so several people may ask at once.
"""
import fcntl, os, re, subprocess, sys, time

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
src = os.path.join(root, "src/main/java")
out_dir = os.path.join(root, "target/report")
tree = os.path.join(root, "target/included-src") + "/"
PIECE = re.compile(r"\.\d+\.(kt|java)$")
R_COPY = re.compile(r"(^|/)R\$\w+(\.\d+)?\.java$")  # the first commit's R$id.java and kin: aapt makes R now
# Older copies of a class that a newer file of the same name replaces (README): they stay out, as pieces do.
OLDER_COPIES = {"com/telmezo/android/renvolix/section/notification/InnerNotificationManager.java"}
KT = re.compile(r"^\[ERROR\] (?:file://)?(/\S+?\.(?:kt|java)):(\d+):(\d+) (.*)$")
JAVA = re.compile(r"^\[ERROR\] (/\S+?\.java):\[(\d+),(\d+)\] (.*)$")


def all_sources():
    files = []
    for d, _, names in os.walk(src):
        files += [os.path.relpath(os.path.join(d, n), src) for n in names if n.endswith((".kt", ".java"))]
    return sorted(files)


def rel(path):
    """A compiler's path as the project names it (src/main/java/..., stubs/..., target/...)."""
    if path.startswith(tree):
        return "src/main/java/" + path[len(tree):]
    return os.path.relpath(path, root)


def one_pass(left_out):
    """Compiles all but left_out; returns ([(file, line, col, message)], stage, log tail)."""
    listing = os.path.join(out_dir, "candidate-left-out.txt")
    with open(listing, "w") as f:
        f.write("".join(p + "\n" for p in sorted(left_out)))
    cmd = ["mvn", "-B", "compile", f"-Dleft.out={listing}"]
    # the full JIT: the machine's MAVEN_OPTS stop it at C1, which slows a compile of this size
    env = dict(os.environ, MAVEN_OPTS="-XX:ReservedCodeCacheSize=240m")
    for attempt in range(3):
        r = subprocess.run(cmd, cwd=root, capture_output=True, text=True, env=env)
        if not r.returncode or "[ERROR] file:" in r.stdout or ".java:[" in r.stdout:
            break
        time.sleep(30)  # a step before the compile failed (aapt over resources being written): once more
    errors, stage = [], "kotlin"
    lines = r.stdout.splitlines()
    for i, line in enumerate(lines):
        if "maven-compiler-plugin" in line and "java-compile" in line:
            stage = "java"
        m = KT.match(line) or JAVA.match(line)
        if m:
            msg = m.group(4).strip()
            if i + 1 < len(lines) and lines[i + 1].strip().startswith("symbol:"):  # javac names it below
                msg += " (" + " ".join(lines[i + 1].split()) + ")"
            errors.append((rel(m.group(1)), int(m.group(2)), int(m.group(3)), msg))
    return sorted(set(errors)), stage, r.returncode, r.stdout[-4000:]


DECL = re.compile(r"^(?!private )(?:(?:public|internal|protected|open|abstract|sealed|data|enum|inline|value|"
                  r"annotation|final|static|const|inner|fun|suspend|operator|infix|tailrec|external|lateinit)\s+)*"
                  r"(?:class|interface|object|fun|val|var|typealias|@interface|enum class)\s+(?:<[^>]*>\s*)?"
                  r"(?:[\w.<>?, ]+\.)?(\w+)(?![\w$])", re.M)  # AppsFlyerLib$1 declares no AppsFlyerLib


def scan(path):
    """(package, imports, top-level names declared, words used) of one source file."""
    text = open(os.path.join(src, path), encoding="utf-8", errors="replace").read()
    m = re.search(r"^\s*package\s+([\w.]+)", text, re.M)
    pkg = m.group(1) if m else ""
    imports = re.findall(r"^\s*import\s+(?:static\s+)?([\w.]+(?:\.\*)?)", text, re.M)
    names = set(DECL.findall(text)) | {os.path.basename(path).split(".")[0]}
    return pkg, imports, names, set(re.findall(r"\w+", text))


def dependents(out, sources, info):
    """Files that use a top-level name which only the files in out declare: they can't compile either."""
    kept = {}
    for p in sources:
        if p not in out:
            for n in info[p][2]:
                kept.setdefault((info[p][0], n), set()).add(p)
    gone = {}
    for p in out:
        if PIECE.search(p) or R_COPY.search(p) or p in OLDER_COPIES:  # never compiled: nothing used them
            continue
        for n in info[p][2]:
            if (info[p][0], n) not in kept:
                gone.setdefault(info[p][0], set()).add(n)
    more = set()
    for p in sources:
        if p in out:
            continue
        pkg, imports, _, words = info[p]
        imported = {imp.split(".")[-1] for imp in imports}  # an import hides a same-package class of that name
        hit = bool(gone.get(pkg, set()) & (words - imported))
        for imp in imports:
            if hit:
                break
            parts = imp.split(".")
            if parts[-1] == "*":
                hit = bool(gone.get(".".join(parts[:-1]), set()) & words)
            else:
                hit = any(parts[i] in gone.get(".".join(parts[:i]), ()) for i in range(1, len(parts)))
        if hit:
            more.add(p)
    return more


def write(path, errors):
    with open(path, "w") as f:
        for p, l, c, msg in errors:
            f.write(f"{p}:{l}:{c}: {msg}\n")


def main():
    os.makedirs(out_dir, exist_ok=True)
    check = sys.argv[1:2] in (["--check"], ["--check-java"])
    sources = all_sources()
    pieces = {p for p in sources if PIECE.search(p) or R_COPY.search(p) or p in OLDER_COPIES}
    lock = open("/tmp/renvolix-compile.lock", "w")
    print("report: waiting for the compile lock ..." , flush=True)
    fcntl.flock(lock, fcntl.LOCK_EX)
    start = time.time()
    left = set(pieces)
    if sys.argv[1:2] == ["--resume"]:  # go on from the last pass's list
        left |= {l.strip() for l in open(os.path.join(out_dir, "candidate-left-out.txt")) if l.strip()}
    if sys.argv[1:2] == ["--check-java"]:  # Kotlin files that are out stay out, so that javac runs over every .java file
        out = {l.strip() for l in open(os.path.join(root, "left-out.txt")) if l.strip()}
        built = subprocess.run(["git", "ls-tree", "-r", "--name-only", "HEAD", "src/main/java"], cwd=root,
                               capture_output=True, text=True).stdout.split()  # new files aren't known to build
        built = {p[len("src/main/java/"):] for p in built} - out
        left |= {p for p in sources if p.endswith(".kt") and p not in built}
    errors, stage, rc, tail = one_pass(left)
    first = list(errors)
    report = sys.argv[2] if check else os.path.join(out_dir, "errors.txt")
    if sys.argv[1:2] != ["--resume"]:
        write(report, first)
    if rc and not first:
        sys.stderr.write(tail)
        sys.exit("report: the build failed before it compiled anything: see above")
    passes = 1
    if not check:
        info = {p: scan(p) for p in sources}
        while rc:
            bad = {p[len("src/main/java/"):] for p, *_ in errors if p.startswith("src/main/java/")}
            if not bad - left:
                sys.stderr.write(tail)
                sys.exit("report: the build fails outside src/main/java (stubs/ or R): see above")
            left |= bad
            while True:
                more = dependents(left, sources, info)
                if not more:
                    break
                left |= more
            errors, stage, rc, tail = one_pass(left)
            passes += 1
            write(os.path.join(out_dir, f"pass-{passes}.txt"), errors)
            print(f"report: pass {passes}: {len(left)} files out, {len(errors)} errors ({stage})", flush=True)
        with open(os.path.join(root, "left-out.txt"), "w") as f:
            f.write("".join(p + "\n" for p in sorted(left)))
    files = {p for p, *_ in first}
    if sys.argv[1:2] == ["--resume"]:
        first = []
    print(f"report: {len(first)} errors in {len(files)} files (first pass, stage {'java' if stage == 'java' and passes == 1 else 'kotlin/java'})")
    if not check:
        print(f"report: {len(left)} of {len(sources)} files left out ({len(pieces)} pieces A.N), "
              f"{len(sources) - len(left)} in the build; {passes} passes, {time.time() - start:.0f} s")
    print(f"report: errors written to {report}")


if __name__ == "__main__":
    main()
