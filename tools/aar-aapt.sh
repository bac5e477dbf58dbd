#!/bin/bash
# Runs from Maven (generate-sources, via maven-antrun-plugin) after maven-dependency-plugin has
# copied every AAR to target/aars/main/ (compile/provided scope) and target/aars/test/ (test scope).
#  1. unzips each AAR to target/aars/x/<name>/ and its classes.jar (+ libs/*.jar) into
#     target/classes (main AARs) or target/test-classes (test AARs, e.g. androidx.test:monitor),
#     so javac and surefire see them (Maven itself puts no AAR on a class path);
#  2. runs Debian's aapt over src/main/AndroidManifest.xml + src/main/res (+ src/main/assets) +
#     every AAR's res/, writing R.java for the manifest package, for the package of every AAR
#     that has an R.txt, and for EXTRA_PACKAGES, plus target/resources.ap_ (binary resources and
#     assets for Robolectric);
#  3. writes target/test-classes/com/android/tools/test_config.properties, which tells
#     Robolectric 4.18.1 where the manifest and the resource apk are (it reads only
#     android_merged_manifest, android_resource_apk and android_custom_package).
# usage: aar-aapt.sh BASEDIR TARGETDIR [EXTRA_PACKAGES (colon separated)]
set -euo pipefail
base=$1; target=$2; extra=${3:-}
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework missing: apt-get install -y android-framework-res" >&2; exit 1; }

x=$target/aars/x
rm -rf "$x"; mkdir -p "$x" "$target/classes" "$target/test-classes"
for kind in main test; do
  dest=$target/classes; [ $kind = test ] && dest=$target/test-classes
  for aar in "$target/aars/$kind"/*.aar; do
    [ -f "$aar" ] || continue
    d=$x/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$d"
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$jar" ] || continue
      tmp=$x/.tmp; rm -rf "$tmp"; unzip -q -o "$jar" -d "$tmp"
      # library R classes are regenerated below with this app's resource ids
      rm -rf "$tmp/META-INF"; find "$tmp" \( -name R.class -o -name 'R$*.class' \) -delete
      cp -R "$tmp"/. "$dest"/; rm -rf "$tmp"
    done
    if [ $kind = main ]; then echo "$d" >> "$x/main.list"; fi
  done
done

res_args=(-S "$base/src/main/res")
pkgs=()
# apklibs (ViewPagerIndicator): sources become a source root (pom), res go to aapt
rm -rf "$target/apklib"
for apklib in "$target/aars/apklib"/*.apklib; do
  [ -f "$apklib" ] || continue
  unzip -q -o "$apklib" -d "$target/apklib"
  # ViewPagerIndicator 2.4.1 was written against API 15: its private hasDividerBeforeChildAt now
  # clashes with LinearLayout's protected method of the same name, so it is widened to protected.
  sed -i 's/private boolean hasDividerBeforeChildAt/protected boolean hasDividerBeforeChildAt/' \
    "$target/apklib/src/com/viewpagerindicator/IcsLinearLayout.java"
  res_args+=(-S "$target/apklib/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$target/apklib/AndroidManifest.xml" | head -1)")
done
if [ -f "$x/main.list" ]; then
  while read -r d; do
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
    if [ -s "$d/R.txt" ]; then
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      [ -n "$p" ] && pkgs+=("$p")
    fi
  done < "$x/main.list"
fi
if [ -n "$extra" ]; then pkgs+=(${extra//:/ }); fi
# two AARs can share a package (e.g. support-vector-drawable / animated-vector-drawable at 28.0.0)
extra_arg=$(printf '%s\n' "${pkgs[@]:-}" | awk 'NF && !seen[$0]++' | paste -sd: -)

gen=$target/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
asset_args=(); [ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${asset_args[@]}" \
  -I "$framework" -J "$gen" -F "$target/resources.ap_" \
  ${extra_arg:+--extra-packages "$extra_arg"}

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$app_pkg
PROPS
echo "aar-aapt: $(( ${#res_args[@]} / 2 )) res dirs; R for $app_pkg${extra_arg:+:$extra_arg}"
