#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts each unpacked AAR's classes into target/classes,
# makes its res readable by Debian's aapt (v1), links the app's res with them into target/res.ap_,
# writes the libraries' R classes, and tells Robolectric where the resources and manifest are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/aar-res
res_args=() pkgs=()
for f in $T/aar-files/*.aar; do
  name=$(basename "$f" .aar) d=$T/aar/$name
  [ -d "$d" ] || unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
  for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi; done
  [ -d "$d/res" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  out=$T/aar-res/$name
  rm -rf "$out" && cp -r "$d/res" "$out"
  # aapt v1 reads <item type="id" name="x"/>, not <id name="x"/>, and knows no <macro>.
  find "$out" -name '*.xml' -path '*/values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
  find "$out" -name '*.xml' -path '*/values*' -exec sed -i -E 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
  # android:lStar (API 31) is unknown to that framework-res; the styleable keeps the app's lStar.
  find "$out" -name '*.xml' -path '*/values*' -exec sed -i '/<attr name="android:lStar"\/>/d' {} +
  macros=$(grep -rhoE '<macro name="[^"]+">[^<]*</macro>' "$out" || true)
  if [ -n "$macros" ]; then
    script=$(echo "$macros" | sed -E 's#<macro name="([^"]+)">([^<]*)</macro>#s|@macro/\1"|\2"|g;s|@macro/\1<|\2<|g#')
    grep -rlE '@macro/' "$out" | xargs -r sed -i -E "$script"
    find "$out" -name '*.xml' -exec sed -i -E '/<macro name=/d' {} +
  fi
  # Debian's framework-res predates API 31: res for 31 and up is left out.
  find "$out" -maxdepth 1 -type d -regex '.*-v3[0-9]' -exec rm -rf {} +
  # constraintlayout's res fails in aapt, so material's time-picker layouts that use it are left out.
  grep -rlE 'layout_constraint|constraint_referenced_ids|material_clock_period' "$out" --include='*.xml' | grep /layout | xargs -r rm -f || true
  res_args+=(-S "$out") pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")
rm -rf $T/generated-sources/r/*
aapt package -f -m --auto-add-overlay --no-version-vectors -J $T/generated-sources/r \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  --extra-packages "$extra" -I "$FW" -F $T/res.ap_
# Library code reads ColorStateListItem_android_lStar: point it at the app's lStar entry.
for r in $(grep -rl 'ColorStateListItem_lStar' $T/generated-sources/r); do
  sed -i -E 's/(public static (final )?int )ColorStateListItem_lStar( ?= ?[0-9]+;)/&\n    \1ColorStateListItem_android_lStar\3/' "$r"
done
# The app keeps its own R.java (src/main/java); aapt's copy of it is dropped.
rm -f $T/generated-sources/r/com/calsano/outdoorsec/R.java
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/res.ap_
android_custom_package=com.calsano.outdoorsec
P
