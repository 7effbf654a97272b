#!/usr/bin/env python3
"""Android resources for a Maven build without Gradle (standard library only).

1. Unpacks every AAR listed in target/aar/{main,test}.list and puts its classes on the class path
   (target/classes, or target/test-classes for test-only AARs).
2. Copies each AAR's res/ and rewrites what Debian's aapt1 cannot read (aapt2 syntax, attributes
   newer than the framework-res.apk it links against, -v30+ folders).
3. Runs aapt1 on src/main/res plus the AARs' res and writes target/aapt/resources.ap_ and R.txt.
4. Writes the R classes from R.txt: every symbol for the app package and the other app R packages,
   each AAR's own symbols (with the final ids) for its package.
"""
import argparse, glob, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def read_list(path):
    if not os.path.exists(path):
        return []
    text = open(path).read().strip()
    return [p for p in text.split(os.pathsep) if p.endswith(".aar")]


def unpack(aar, aar_dir):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(aar_dir, name)
    stamp = os.path.join(out, ".unpacked")
    if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar):
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        if os.path.isdir(os.path.join(out, "res")):
            api = framework_api()
            fix_res_dir(os.path.join(out, "res"), api, framework_attrs())
        open(stamp, "w").close()
    return out


def extract_classes(aar_out, dest):
    stamp = os.path.join(aar_out, ".classes-" + re.sub(r"\W", "_", dest))
    if os.path.exists(stamp) and os.path.isdir(dest):
        return
    jars = [os.path.join(aar_out, "classes.jar")] + glob.glob(os.path.join(aar_out, "libs", "*.jar"))
    for jar in jars:
        if not os.path.exists(jar):
            continue
        with zipfile.ZipFile(jar) as z:
            for info in z.infolist():
                n = info.filename
                if info.is_dir() or n == "META-INF/MANIFEST.MF" or n.endswith("module-info.class") \
                        or n.startswith("META-INF/versions/"):
                    continue
                z.extract(info, dest)
    open(stamp, "w").close()


_api = None
_attrs = None


def framework_api():
    global _api
    if _api is None:
        out = subprocess.run(["aapt", "dump", "badging", FRAMEWORK], capture_output=True, text=True).stdout
        m = re.search(r"versionCode='(\d+)'", out)
        _api = int(m.group(1)) if m else 29
    return _api


def framework_attrs():
    global _attrs
    if _attrs is None:
        out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
        _attrs = set(re.findall(r"spec resource 0x\w+ android:attr/(\w+):", out))
    return _attrs


RENAMED = set()  # android:X attrs of styleables that the framework lacks, declared as app attrs android_X


def fix_macros(text, macros):
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    return re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)


def fix_values(text, known):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)

    def styleable(m):
        body, seen, out = m.group(2), set(), []
        for line in re.findall(r"<attr\b[^>]*/>|<attr\b[^>]*>.*?</attr>|<!--.*?-->", body, re.S):
            nm = re.search(r'name="([^"]+)"', line)
            if not nm:
                continue
            name = nm.group(1)
            if name in seen:
                continue
            seen.add(name)
            if name.startswith("android:"):
                attr = name[8:]
                if attr not in known:
                    RENAMED.add(attr)
                    line = '<attr name="android_%s"/>' % attr
                    seen.add(name)
                else:
                    line = '<attr name="%s"/>' % name
            out.append(line)
        return m.group(1) + "\n".join(out) + "</declare-styleable>"

    text = re.sub(r"(<declare-styleable\b[^>]*>)(.*?)</declare-styleable>", styleable, text, flags=re.S)
    text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>.*?</item>',
                  lambda m: m.group(0) if m.group(1) in known else "", text, flags=re.S)
    text = re.sub(r'\s*<item name="android:(\w+)"[^>]*/>',
                  lambda m: m.group(0) if m.group(1) in known else "", text)
    return text


def fix_xml(text, known):
    return re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else "", text)


def fix_res_dir(res, api, known):
    macros = {}
    for f in glob.glob(os.path.join(res, "values*", "*.xml")):
        macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()))
    for d in os.listdir(res):
        path = os.path.join(res, d)
        m = re.search(r"-v(\d+)(?:-|$)", d)
        if m and int(m.group(1)) > api:
            shutil.rmtree(path)
            continue
        for f in glob.glob(os.path.join(path, "*.xml")):
            text = open(f, encoding="utf-8").read()
            new = fix_macros(text, macros) if macros else text
            new = fix_values(new, known) if d.startswith("values") else fix_xml(new, known)
            if new != text:
                open(f, "w", encoding="utf-8").write(new)


def write_ids_res(res_dirs, ids_res):
    ids, declared = set(), set()
    for res in res_dirs:
        for f in glob.glob(os.path.join(res, "*", "*.xml")):
            text = open(f, encoding="utf-8", errors="replace").read()
            ids.update(re.findall(r"@\+id/([\w.]+)", text))
    values = os.path.join(ids_res, "values")
    os.makedirs(values, exist_ok=True)
    lines = ['<?xml version="1.0" encoding="utf-8"?>', "<resources>"]
    lines += ['  <item type="id" name="%s"/>' % i for i in sorted(ids)]
    lines += ['  <attr name="android_%s" format="reference|color|dimension|float|integer|string|boolean"/>' % a
              for a in sorted(RENAMED)]
    lines.append("</resources>")
    text = "\n".join(lines) + "\n"
    path = os.path.join(values, "ids.xml")
    if not os.path.exists(path) or open(path).read() != text:
        open(path, "w").write(text)


def read_r_txt(path):
    """[(javatype, type, name, value)] in file order."""
    rows = []
    if not os.path.exists(path):
        return rows
    for line in open(path):
        parts = line.strip().split(" ", 3)
        if len(parts) == 4:
            rows.append(tuple(parts))
    return rows


def write_r(pkg, rows, gen_dir):
    by_type = {}
    for jt, t, name, value in rows:
        by_type.setdefault(t, []).append((jt, name, value))
    out = ["/* Generated by build/android_res.py from aapt's R.txt. */", "package %s;" % pkg, "",
           "public final class R {"]
    for t in sorted(by_type):
        out.append("  public static final class %s {" % t)
        for jt, name, value in by_type[t]:
            if jt == "int[]":
                value = "{ %s }" % value.strip("{} ").strip()
                if value == "{  }":
                    value = "{}"
                out.append("    public static final int[] %s = %s;" % (name, value))
            else:
                out.append("    public static final int %s = %s;" % (name, value))
        out.append("  }")
    out.append("}")
    text = "\n".join(out) + "\n"
    path = os.path.join(gen_dir, *pkg.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    if not os.path.exists(path) or open(path).read() != text:
        open(path, "w").write(text)


def handwritten_r(pkg, sources):
    return any(os.path.exists(os.path.join(s, *pkg.split("."), "R.java")) for s in sources)


def manifest_package(path):
    if not os.path.exists(path):
        return None
    m = re.search(r'\bpackage="([^"]+)"', open(path, encoding="utf-8", errors="replace").read())
    return m.group(1) if m else None


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("--package", required=True)
    ap.add_argument("--target", required=True)
    ap.add_argument("--sources", action="append", default=[])
    ap.add_argument("--other-r-packages", default="")
    ap.add_argument("--manifest", default="src/main/AndroidManifest.xml")
    ap.add_argument("--res", default="src/main/res")
    ap.add_argument("--assets", default="src/main/assets")
    a = ap.parse_args()

    target = os.path.abspath(a.target)
    aar_dir = os.path.join(target, "aar")
    aapt_dir = os.path.join(target, "aapt")
    gen_dir = os.path.join(target, "generated-sources", "aapt")
    os.makedirs(aapt_dir, exist_ok=True)

    main_aars = read_list(os.path.join(aar_dir, "main.list"))
    test_aars = [x for x in read_list(os.path.join(aar_dir, "test.list")) if x not in main_aars]
    libs = []
    for aar, dest in [(x, "classes") for x in main_aars] + [(x, "test-classes") for x in test_aars]:
        out = unpack(aar, aar_dir)
        extract_classes(out, os.path.join(target, dest))
        if dest == "classes":
            libs.append(out)

    # framework attrs renamed in styleables must be known before ids-res is written
    for lib in libs:
        for f in glob.glob(os.path.join(lib, "res", "values*", "*.xml")):
            for attr in re.findall(r'<attr name="android_(\w+)"/>', open(f, encoding="utf-8").read()):
                RENAMED.add(attr)
    res_dirs = [a.res] + [os.path.join(l, "res") for l in libs if os.path.isdir(os.path.join(l, "res"))]
    res_dirs = [r for r in res_dirs if os.path.isdir(r)]
    ids_res = os.path.join(aapt_dir, "ids-res")
    write_ids_res(res_dirs, ids_res)

    assets = os.path.join(aapt_dir, "assets")
    shutil.rmtree(assets, ignore_errors=True)
    if os.path.isdir(a.assets):
        shutil.copytree(a.assets, assets)
    else:
        os.makedirs(assets)

    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", a.manifest, "-I", FRAMEWORK]
    for r in res_dirs + [ids_res]:
        cmd += ["-S", r]
    r_java = os.path.join(aapt_dir, "aapt-r")
    os.makedirs(r_java, exist_ok=True)
    cmd += ["-A", assets, "-J", r_java, "--output-text-symbols", aapt_dir,
            "-F", os.path.join(aapt_dir, "resources.ap_")]
    open(os.path.join(aapt_dir, "aapt-command.txt"), "w").write(" ".join(cmd) + "\n")
    res = subprocess.run(cmd, capture_output=True, text=True)
    if res.returncode != 0:
        sys.stderr.write(res.stdout + res.stderr)
        sys.exit("aapt failed (command in %s)" % os.path.join(aapt_dir, "aapt-command.txt"))
    shutil.copy(a.manifest, os.path.join(aapt_dir, "AndroidManifest.xml"))

    final = read_r_txt(os.path.join(aapt_dir, "R.txt"))
    index = {(t, n): (jt, v) for jt, t, n, v in final}
    sources = a.sources
    for pkg in [a.package] + [p for p in a.other_r_packages.split(":") if p]:
        if handwritten_r(pkg, sources):
            print("WARNING: %s.R is hand-written; none generated" % pkg)
            continue
        write_r(pkg, final, gen_dir)
    done = {a.package}
    missing = 0
    for lib in libs:
        pkg = manifest_package(os.path.join(lib, "AndroidManifest.xml"))
        rows = read_r_txt(os.path.join(lib, "R.txt"))
        if not pkg or not rows or pkg in done:
            continue
        done.add(pkg)
        if handwritten_r(pkg, sources):
            print("WARNING: %s.R is hand-written; none generated" % pkg)
            continue
        out = []
        for jt, t, n, v in rows:
            if (t, n) in index:
                fjt, fv = index[(t, n)]
                out.append((fjt, t, n, fv))
            else:
                missing += 1
                out.append((jt, t, n, "{}" if jt == "int[]" else "0"))
        write_r(pkg, out, gen_dir)
    if missing:
        print("android_res.py: %d library R symbols not in the final table (id 0)" % missing)


if __name__ == "__main__":
    main()
