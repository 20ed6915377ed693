#!/usr/bin/env bash
# Android glue for a Maven-only build (no Gradle, no Android SDK). Run by exec-maven-plugin
# in generate-sources, right after maven-dependency-plugin:build-classpath has written
#   <builddir>/aars/main.classpath  - the AAR files of compile/runtime scope (Maven order)
#   <builddir>/aars/test.classpath  - the AAR files of every scope
#
#   android-resources.sh <basedir> <builddir> <app-package> [full|stubs]
#
# 1. unzips each AAR to <builddir>/aars/{main,test}/NNN-<file>/ and patches its res/ for aapt v1;
# 2. unzips the AARs' classes.jar (+ libs/*.jar) into <builddir>/classes (main) and
#    <builddir>/test-classes (test-only AARs such as androidx.test:monitor), so that kotlinc,
#    javac and surefire all see them (Maven never puts an AAR on a class path);
# 3. runs Debian's aapt over src/main/res + every AAR's res/: R.java for the app package and
#    for every AAR package (--extra-packages) into <builddir>/generated-sources/r, and the
#    resource APK <builddir>/android/resources.ap_;
#    With "stubs", each library R.java is cut down to empty subclasses of the app's R classes
#    (getstatic finds inherited static fields): same run-time values, ~7 s less javac.
# 4. writes <builddir>/test-classes/com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
BASE=$1 OUT=$2 PKG=$3 LIBRARY_R=${4:-full}

AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

# read a ':'-separated list written by build-classpath, one path a line
read_list() {
  if [ -s "$1" ]; then { tr ':' '\n' < "$1"; echo; } | sed '/^$/d'; fi
}

# unzip the AARs named on stdin to <builddir>/aars/<scope>/NNN-<name>/ (NNN keeps Maven's order)
unpack_aars() {
  local scope=$1 f i=0
  rm -rf "$OUT/aars/$scope"
  mkdir -p "$OUT/aars/$scope"
  while IFS= read -r f; do
    [ -f "$f" ] || continue
    i=$((i + 1))
    unzip -qqo "$f" -d "$OUT/aars/$scope/$(printf '%03d' "$i")-$(basename "$f" .aar)"
  done
  # AARs are built for aapt2; rewrite what the old aapt (v1) rejects:
  #  - <id name="x"/>  (AGP 4+ shorthand)  ->  <item type="id" name="x"/>
  #  - <attr format=".." name="android:x"/> in a declare-styleable: a framework attribute
  #    may not be given a format again ("Attribute android:x has already been defined")
  find "$OUT/aars/$scope" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s{<id(\s+name="[^"]*"\s*)/>}{<item type="id"$1/>}g;
    s{<id(\s+name="[^"]*"\s*)>\s*</id>}{<item type="id"$1/>}g;
    s{<attr\s+format="[^"]*"\s+name="(android:[^"]*)"}{<attr name="$1"}g;
    s{<attr\s+name="(android:[^"]*)"\s+format="[^"]*"}{<attr name="$1"}g;'
  #  - a layout that names "@id/x" before the "@+id/x" further down ("No resource found"):
  #    aapt2 collects ids first, aapt v1 does not -> write every such reference as "@+id/x"
  find "$OUT/aars/$scope" \( -path '*/res/layout*' -o -path '*/res/menu*' -o -path '*/res/xml*' \) \
    -name '*.xml' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'
}

# unzip every classes.jar / libs/*.jar under <builddir>/aars/<scope>/*/ into <dest>
extract_jars() {
  local scope=$1 dest=$2 d j
  mkdir -p "$dest"
  for d in "$OUT/aars/$scope"/*/; do
    for j in "$d"classes.jar "$d"libs/*.jar; do
      if [ -f "$j" ]; then unzip -qqo "$j" -d "$dest"; fi
    done
  done
  # keep META-INF/*.kotlin_module (kotlinc needs them to find top-level/extension functions
  # such as FragmentManager.commit {}); drop what must not sit in a class-path directory
  rm -rf "$dest/module-info.class" "$dest/META-INF/versions" "$dest/META-INF/MANIFEST.MF" \
    "$dest"/META-INF/*.SF "$dest"/META-INF/*.RSA "$dest"/META-INF/*.DSA
}

read_list "$OUT/aars/main.classpath" | unpack_aars main
# test-only AARs: every scope minus compile/runtime
read_list "$OUT/aars/test.classpath" | { grep -vxF -f <(read_list "$OUT/aars/main.classpath") || true; } \
  | unpack_aars test
extract_jars main "$OUT/classes"
extract_jars test "$OUT/test-classes"

ANDROID_OUT=$OUT/android
GEN=$OUT/generated-sources/r
rm -rf "$GEN" "$ANDROID_OUT"
mkdir -p "$GEN" "$ANDROID_OUT/assets"

res_args=()
[ -d "$BASE/src/main/res" ] && res_args+=(-S "$BASE/src/main/res")   # the first -S wins
[ -d "$BASE/src/main/assets" ] && cp -R "$BASE/src/main/assets/." "$ANDROID_OUT/assets/"
pkgs=()
for d in "$OUT"/aars/main/*/; do      # Maven order: a library comes before its dependencies
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "${d%/}/res"); fi
  if [ -d "$d/assets" ]; then cp -R "$d/assets/." "$ANDROID_OUT/assets/"; fi
  # an R class is needed for every AAR that has resources or uses some (non-empty R.txt)
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$p" ] && [ "$p" != "$PKG" ]; then pkgs+=("$p"); fi
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

aapt_cmd=("$AAPT" package -f -m --auto-add-overlay --no-version-vectors
  -M "$BASE/src/main/AndroidManifest.xml"
  -I "$FRAMEWORK_RES"
  "${res_args[@]}"
  -A "$ANDROID_OUT/assets"
  -J "$GEN"
  --custom-package "$PKG"
  ${extra:+--extra-packages "$extra"}
  -F "$ANDROID_OUT/resources.ap_")
printf '%q ' "${aapt_cmd[@]}" > "$ANDROID_OUT/aapt-command.txt"
if ! "${aapt_cmd[@]}" > "$ANDROID_OUT/aapt.log" 2>&1; then
  cat "$ANDROID_OUT/aapt-command.txt"; echo; cat "$ANDROID_OUT/aapt.log"
  exit 1
fi

if [ "$LIBRARY_R" = stubs ]; then
  APP_R=$GEN/${PKG//.//}/R.java
  sed -i 's/^    public static final class \([a-z]*\) {/    public static class \1 {/' "$APP_R"
  inner=$(sed -n 's/^    public static class \([a-z]*\) {/\1/p' "$APP_R")
  find "$GEN" -name R.java | while IFS= read -r f; do
    [ "$f" = "$APP_R" ] && continue
    lp=$(sed -n 's/^package \(.*\);/\1/p' "$f")
    { echo "package $lp;"; echo "public final class R {"
      for c in $inner; do echo "    public static final class $c extends $PKG.R.$c {}"; done
      echo "}"; } > "$f"
  done
fi

# Robolectric (binary resources) finds the app through this file on the test class path
cp "$BASE/src/main/AndroidManifest.xml" "$ANDROID_OUT/AndroidManifest.xml"
CFG=$OUT/test-classes/com/android/tools
mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$ANDROID_OUT/AndroidManifest.xml
android_resource_apk=$ANDROID_OUT/resources.ap_
android_merged_assets=$ANDROID_OUT/assets
android_custom_package=$PKG
PROPS
