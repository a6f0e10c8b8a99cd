#!/usr/bin/env python3
"""Build step (generate-sources, run by pom.xml): lays the source tree that compiles and makes R.

1. target/included-src: a link to each file of src/main/java that the left-out list (argument 1,
   one path a line under src/main/java, '#' comments) does not name.
2. Each AAR that the pom copies to target/aar (NAME.aar): its classes go into target/classes, where
   the compilers and the tests find them (Maven puts no AAR on a class path), its res/ and manifest
   into target/aar/NAME/.
3. Where src/main/AndroidManifest.xml exists: Debian's aapt links src/main/res with the res/ of
   every unpacked AAR (target/aar/*) against framework-res.apk, writes R.java for the app and for
   each AAR package (target/generated-sources/r) and the resource package target/resources.ap_,
   and tells Robolectric where they are (com/android/tools/test_config.properties).
"""
import io, os, re, shutil, subprocess, sys, zipfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
src = os.path.join(root, "src/main/java")
target = os.path.join(root, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# The project's own packages that read the app's resources through an R of their own
OWN_PACKAGES = ["app.resource", "com.appsflyer", "com.applovin.sdk", "com.coul.skinlibrary", "com.ixnenex.android.lib_karagame", "com.mbridge.msdk", "com.renvolix.danmu", "com.telmezo.android.mini_anko", "com.telmezo.android.renvolix.advancelounge.adapter", "com.telmezo.android.renvolix.common.gift", "com.telmezo.android.renvolix.common.live", "com.telmezo.android.renvolix.live", "com.telmezo.android.renvolix.liveroom.view", "com.telmezo.android.renvolix.media", "com.telmezo.android.renvolix.uikit", "com.telmezo.basic", "com.telmezo.comfortwidget", "com.zego.avatar", "image_res", "tech.renlefen.mgp.config", "tech.renlefen.mgp.wrapper"]


def left_out(path):
    if not path or not os.path.exists(path):
        return set()
    with open(path, encoding="utf-8") as f:
        return {l.strip() for l in f if l.strip() and not l.startswith("#")}


def lay_sources(out):
    tree = os.path.join(target, "included-src")
    shutil.rmtree(tree, ignore_errors=True)
    count = 0
    for d, _, files in os.walk(src):
        for name in files:
            rel = os.path.relpath(os.path.join(d, name), src)
            if rel in out or not name.endswith((".kt", ".java")):
                continue
            dest = os.path.join(tree, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            os.symlink(os.path.join(d, name), dest)
            count += 1
    os.makedirs(tree, exist_ok=True)
    print(f"prepare: {count} source files in the build, {len(out)} left out")


def unpack_aars():
    """Each AAR's classes into target/classes; when any AAR changed since the last time (a version
    moved), target/classes is laid anew, so that no class of an older version stays behind."""
    base = os.path.join(target, "aar")
    classes = os.path.join(target, "classes")
    aars = sorted(a for a in os.listdir(base) if a.endswith(".aar")) if os.path.isdir(base) else []
    seen = "".join(f"{a} {os.path.getsize(os.path.join(base, a))} {os.path.getmtime(os.path.join(base, a))}\n"
                   for a in aars)
    stamp = os.path.join(classes, ".aars")
    if os.path.isfile(stamp) and open(stamp).read() == seen:
        return
    shutil.rmtree(classes, ignore_errors=True)
    shutil.rmtree(os.path.join(target, "aar-res"), ignore_errors=True)
    for aar in aars:
        out = os.path.join(base, aar[:-4])
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(os.path.join(base, aar)) as z:
            for name in z.namelist():
                if name.startswith("res/") or name == "AndroidManifest.xml":
                    z.extract(name, out)
                elif name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                    with zipfile.ZipFile(io.BytesIO(z.read(name))) as jar:
                        for entry in jar.namelist():
                            if not entry.endswith("/") and entry != "META-INF/MANIFEST.MF":
                                jar.extract(entry, classes)
    with open(stamp, "w") as f:
        f.write(seen)


def aar_res():
    """(res dir, package) of each unpacked AAR that has resources; android:lStar (API 31) taken out
    of their copies, since Debian's framework-res (API 29) has no such attribute, and the forms
    that aapt 1 can't read put in the older form."""
    out = []
    base = os.path.join(target, "aar")
    for name in sorted(os.listdir(base)) if os.path.isdir(base) else []:
        if name.endswith(".aar"):
            continue
        res = os.path.join(base, name, "res")
        manifest = os.path.join(base, name, "AndroidManifest.xml")
        if not os.path.isdir(res) or not os.listdir(res) or not os.path.exists(manifest):
            continue
        pkg = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
        fixed = os.path.join(target, "aar-res", name)
        if not os.path.isdir(fixed):
            shutil.copytree(res, fixed)
            for d, _, files in os.walk(fixed):
                for f in files:
                    p = os.path.join(d, f)
                    if f.endswith(".xml"):
                        text = open(p, encoding="utf-8").read()
                        new = re.sub(r'\s*<attr name="android:lStar"\s*/>|\s*android:lStar="[^"]*"', "", text)
                        # aapt 1 reads no <id> tag, nor a format on a framework attribute
                        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
                        new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
                        if os.path.basename(d).startswith("layout"):  # ids that a layout names before it sets them
                            new = re.sub(r'"@id/', '"@+id/', new)
                        if new != text:
                            open(p, "w", encoding="utf-8").write(new)
        out.append((fixed, pkg))
    return out


LSTAR = 0x01010647  # android.R.attr.lStar (API 31): androidx.core reads its index in ColorStateListItem


def patch_lstar(rdir):
    """Puts android:lStar, which aapt can't see in framework-res 29, back into each R's
    ColorStateListItem (ids kept in order, indexes moved with them), so core's reads find it."""
    for d, _, files in os.walk(rdir):
        if "R.java" not in files:
            continue
        path = os.path.join(d, "R.java")
        text = open(path, encoding="utf-8").read()
        m = re.search(r"public static final int\[\] ColorStateListItem = \{([^}]*)\};", text)
        if not m or "ColorStateListItem_android_lStar" in text:
            continue
        ids = [int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", m.group(1))]
        new = sorted(ids + [LSTAR])
        text = text[:m.start(1)] + " " + ", ".join("0x%08x" % i for i in new) + " " + text[m.end(1):]
        text = re.sub(r"(public static final int ColorStateListItem_\w+\s*=\s*)(\d+);",
                      lambda x: x.group(1) + str(new.index(ids[int(x.group(2))])) + ";", text)
        text = text.replace("public static final int[] ColorStateListItem = {",
                            "public static final int ColorStateListItem_android_lStar = %d;\n"
                            "        public static final int[] ColorStateListItem = {" % new.index(LSTAR), 1)
        open(path, "w", encoding="utf-8").write(text)


def make_r():
    manifest = os.path.join(root, "src/main/AndroidManifest.xml")
    rdir = os.path.join(target, "generated-sources/r")
    os.makedirs(rdir, exist_ok=True)
    if not os.path.exists(manifest):
        return
    libs = aar_res()
    apk = os.path.join(target, "resources.ap_")
    inputs = [manifest, os.path.abspath(__file__)] + [os.path.join(d, f) for top in
              [os.path.join(root, "src/main/res"), os.path.join(root, "src/main/assets")] + [r for r, _ in libs]
              for d, _, fs in os.walk(top) for f in fs + ["."]]
    if os.path.exists(apk) and os.path.getmtime(apk) >= max(os.path.getmtime(p) for p in inputs):
        return
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "--no-crunch",
           "-M", manifest, "-I", FRAMEWORK, "-J", rdir, "-F", apk, "-S", os.path.join(root, "src/main/res")]
    for res, _ in libs:
        cmd += ["-S", res]
    assets = os.path.join(root, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    pkgs = sorted({p for _, p in libs} | set(OWN_PACKAGES))
    if pkgs:
        cmd += ["--extra-packages", ":".join(pkgs)]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stderr)
        sys.exit("prepare: aapt failed")
    patch_lstar(rdir)
    props = os.path.join(target, "classes/com/android/tools/test_config.properties")
    os.makedirs(os.path.dirname(props), exist_ok=True)
    with open(props, "w") as f:
        f.write(f"android_resource_apk={apk}\nandroid_merged_manifest={manifest}\n"
                f"android_custom_package=com.telmezo.android.renvolix\n")
        if os.path.isdir(assets):
            f.write(f"android_merged_assets={assets}\n")


if __name__ == "__main__":
    if sys.argv[1:2] != ["--r-only"]:
        lay_sources(left_out(sys.argv[1] if len(sys.argv) > 1 else ""))
        unpack_aars()
    make_r()
