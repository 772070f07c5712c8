#!/usr/bin/env python3
"""Resource step of the build (run by Maven in generate-sources, after the AARs are unpacked).

Debian's aapt (v1) builds the resources APK and an R.java for the app and for every library
package from src/main/res and the AARs' res folders. aapt v1 rejects some newer AAR resources,
so a patched copy of each AAR's res is linked (see ../shared/android-build.md). Robolectric finds
the result through com/android/tools/test_config.properties on the test class path.
"""
import os, re, shutil, subprocess

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, "target")
AARS = os.path.join(TARGET, "aar")
RES = os.path.join(TARGET, "aar-res")
GEN = os.path.join(TARGET, "generated-sources", "r")
APK = os.path.join(TARGET, "resources.ap_")
MANIFEST = os.path.join(BASE, "src", "main", "AndroidManifest.xml")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
LSTAR = 0x01010647  # android.R.attr.lStar (API 31), which the API 29 framework lacks


def patch_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = text.replace('<dimen name="m3_fab_corner_size">30%</dimen>',
                        '<item name="m3_fab_corner_size" type="dimen" format="fraction">30%</item>')
    text = re.sub(r'<attr format="dimension" name="(android:translation[XYZ])"\s*/>', r'<attr name="\1"/>', text)
    text = re.sub(r'<attr name="android:lStar"\s*/>', '', text)
    return text


def copy_res(name, src):
    """Copies an AAR's res, patched for aapt v1; returns the copy's path."""
    dst = os.path.join(RES, name)
    shutil.rmtree(dst, ignore_errors=True)
    macros = {}
    for folder in sorted(os.listdir(src)):
        level = re.search(r"-v(\d+)$", folder)
        if level and int(level.group(1)) >= 31:
            continue
        os.makedirs(os.path.join(dst, folder))
        for f in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, f)
            if not f.endswith(".xml"):
                shutil.copy(path, os.path.join(dst, folder, f))
                continue
            text = open(path, encoding="utf-8").read()
            if folder.startswith("values"):
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[m.group(1)] = m.group(2)
                text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
                text = patch_values(text)
            elif folder.startswith("layout"):
                text = text.replace('"@id/', '"@+id/')
            open(os.path.join(dst, folder, f), "w", encoding="utf-8").write(text)
    if macros:
        for root, _, files in os.walk(dst):
            for f in files:
                if f.endswith(".xml"):
                    p = os.path.join(root, f)
                    text = open(p, encoding="utf-8").read()
                    new = re.sub(r"@macro/([A-Za-z0-9_]+)", lambda m: macros[m.group(1)], text)
                    if new != text:
                        open(p, "w", encoding="utf-8").write(new)
    return dst


def add_lstar(path):
    """Puts android:lStar back into R.styleable.ColorStateListItem of a generated R.java."""
    text = open(path, encoding="utf-8").read()
    m = re.search(r"(public static (?:final )?int\[\] ColorStateListItem\s*=\s*\{)([^}]*)\}", text)
    if not m:
        return
    values = [v.strip() for v in m.group(2).split(",") if v.strip()]
    ids = [int(v, 16) for v in values]
    pos = sum(1 for v in ids if v < LSTAR)
    values.insert(pos, "0x%08x" % LSTAR)
    text = text[:m.start(2)] + " " + ", ".join(values) + " " + text[m.end(2):]

    def shift(f):
        n = int(f.group(3))
        return "%s%s=%d;" % (f.group(1), f.group(2), n + 1 if n >= pos else n)
    text = re.sub(r"(public static (?:final )?int )(ColorStateListItem_\w+)\s*=\s*(\d+);", shift, text)
    decl = re.search(r"( *)public static (final )?int ColorStateListItem_\w+\s*=\s*\d+;", text)
    line = "%spublic static %sint ColorStateListItem_android_lStar=%d;\n" % (decl.group(1), decl.group(2) or "", pos)
    text = text[:decl.start()] + line + text[decl.start():]
    open(path, "w", encoding="utf-8").write(text)


def main():
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    res_dirs, packages = [os.path.join(BASE, "src", "main", "res")], []
    for name in sorted(os.listdir(AARS)):
        aar = os.path.join(AARS, name)
        manifest = os.path.join(aar, "AndroidManifest.xml")
        if not os.path.exists(manifest):
            continue
        packages.append(re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1))
        if os.path.isdir(os.path.join(aar, "res")) and os.listdir(os.path.join(aar, "res")):
            res_dirs.append(copy_res(name, os.path.join(aar, "res")))
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", MANIFEST, "-I", FRAMEWORK,
           "-J", GEN, "-F", APK, "--extra-packages", ":".join(sorted(set(packages)))]
    for d in res_dirs:
        cmd += ["-S", d]
    subprocess.run(cmd, check=True)
    for root, _, files in os.walk(GEN):
        if "R.java" in files:
            add_lstar(os.path.join(root, "R.java"))
    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.bralato.ikuzo\n"
                % (MANIFEST, APK))


main()
