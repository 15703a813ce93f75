#!/bin/bash
# Compiles the app's and the AARs' resources with aapt2 into target/resources.ap_ (see shared BUILD-NOTES).
# Usage: bash build/resources.sh <project dir> <build dir>
set -e
base=$1; out=$2
rm -rf "$out/aar-x" "$out/aapt" "$out/generated-sources/r"
mkdir -p "$out/aar-x" "$out/aapt" "$out/classes" "$out/test-classes" "$out/generated-sources/r"
pkgs=(); libs=()
for kind in aar test-aar; do
  [ -d "$out/$kind" ] || continue
  for a in "$out/$kind"/*.aar; do
    n=$(basename "$a" .aar); d="$out/aar-x/$n"
    mkdir -p "$d"; unzip -qo "$a" -d "$d"
    dest="$out/classes"; [ $kind = test-aar ] && dest="$out/test-classes"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$dest" -x "META-INF/*" >/dev/null 2>&1
    if [ $kind = aar ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      aapt2 compile --dir "$d/res" -o "$out/aapt/$n.zip"
      libs+=(-R "$out/aapt/$n.zip")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done
aapt2 compile --dir "$base/src/main/res" -o "$out/aapt/app.zip"
# stable ids from the committed R.java
R="$base/src/main/java/com/melmevia/peer/R.java"
awk -v res="$base/src/main/res" '
  /public static final class styleable/ { skip=1 }
  /public static final class / && !/styleable/ { match($0, /class [a-z]+/); type=substr($0, RSTART+6, RLENGTH-6); skip=0 }
  !skip && /public static final int [A-Za-z0-9_]+ = 0x/ {
    name=$5; id=$7; sub(/;$/, "", id)
    if (type == "style") { dotted=name; gsub(/_/, ".", dotted)
      cmd = "grep -rqs \"<style name=\\\"" dotted "\\\"\" " res "/values*"
      if (dotted != name && system(cmd) == 0) name = dotted }
    print "com.melmevia.peer:" type "/" name " = " id
  }' "$R" > "$out/aapt/stable-ids.txt"
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest "$base/src/main/AndroidManifest.xml" \
  --auto-add-overlay "${assets[@]}" "${libs[@]}" -R "$out/aapt/app.zip" --stable-ids "$out/aapt/stable-ids.txt" \
  --java "$out/generated-sources/r" ${extra:+--extra-packages "$extra"} -o "$out/resources.ap_"
rm -f "$out/generated-sources/r/com/melmevia/peer/R.java" "$out/generated-sources/r/com/melmevia/peer/Manifest.java"
