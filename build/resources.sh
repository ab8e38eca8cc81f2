#!/usr/bin/env bash
# Run by Maven (generate-sources) after copy-dependencies put the aars in target/aar/<scope>/.
# 1. Unpacks each aar: classes.jar and libs/*.jar into target/classes (test-only aars into
#    target/test-classes), res/ into target/aar/res/<aar>, patched where Debian's aapt1 rejects it.
# 2. Links src/main/res with every aar's res: R.java for the app and each library package,
#    and target/resources.ap_, which Robolectric loads through test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
PKG=com.zalrano.ffbillionaire
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/aar/res" "$T/aar/manifest" "$T/aar/done"

stale=$(ls "$T"/aar/*/*.aar | sed 's#.*/##; s/-[0-9].*//' | sort | uniq -d)
[ -z "$stale" ] || { echo "Two versions of $stale in target/aar: run mvn clean" >&2; exit 1; }

for aar in "$T"/aar/*/*.aar; do
  name=$(basename "$aar" .aar) scope=$(basename "$(dirname "$aar")")
  [ "$T/aar/done/$name" -nt "$aar" ] && continue
  tmp=$(mktemp -d) && unzip -qo "$aar" -d "$tmp"
  out=$T/classes; [ "$scope" != test ] || out=$T/test-classes
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ ! -f "$jar" ] || unzip -qo "$jar" -d "$out"
  done
  rm -rf "$T/aar/res/$name" && mkdir -p "$T/aar/res/$name"
  if [ "$scope" != test ] && [ -s "$tmp/R.txt" ]; then  # a library that uses R
    cp "$tmp/AndroidManifest.xml" "$T/aar/manifest/$name.xml"
    [ ! -d "$tmp/res" ] || cp -r "$tmp/res/." "$T/aar/res/$name/"
  fi
  rm -rf "$tmp"
  res=$T/aar/res/$name
  if [ -z "$(ls -A "$res")" ]; then touch "$T/aar/done/$name"; continue; fi
  # aapt1 wants <item type="id">, and no format on android: attrs in a styleable.
  find "$res" -path '*/values*' -name '*.xml' -exec perl -pi -e \
    's/<id name=/<item type="id" name=/g; s{</id>}{</item>}g;
     s{<attr [^>]*name="android:[^>]*>}{$& =~ s/ format="[^"]*"//r}ge' {} +
  # Forward references (@+id in a layout before its own declaration) need the id declared.
  mkdir -p "$res/values"
  { echo '<resources>'
    { grep -rhoE '@\+id/[A-Za-z0-9_]+' "$res" || true; } | sort -u | sed 's#@+id/\(.*\)#<item type="id" name="\1"/>#'
    echo '</resources>'; } > "$res/values/aar_ids.xml"
  touch "$T/aar/done/$name"
done

# -S order: first wins. The app's res, then material, then the other aars.
args=(-S src/main/res)
[ -d "$T"/aar/res/material-* ] && args+=(-S "$(echo "$T"/aar/res/material-*)")
packages=()
for res in "$T"/aar/res/*; do
  name=$(basename "$res")
  [ -f "$T/aar/manifest/$name.xml" ] || continue
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$T/aar/manifest/$name.xml" | head -1)")
  [[ $name = material-* ]] || [ -z "$(ls -A "$res")" ] || args+=(-S "$res")
done
gen=$T/aar/gen
rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${args[@]}" \
  -I "$FRAMEWORK" -J "$gen" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -F "$T/resources.ap_"

# Copy only changed R files, so that a warm build does not recompile everything.
R=$T/generated-sources/r
(cd "$gen" && find . -name R.java) | while read -r f; do
  cmp -s "$gen/$f" "$R/$f" || { mkdir -p "$(dirname "$R/$f")" && cp "$gen/$f" "$R/$f"; }
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
EOF
